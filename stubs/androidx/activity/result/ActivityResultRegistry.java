// Stand-in for androidx.activity.result.ActivityResultRegistry (AndroidX activity, served only from
// Google's repository): hands out request codes for launchers and routes results back to their callbacks.
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.HashMap;
import java.util.Map;

public abstract class ActivityResultRegistry {
    private static final int FIRST_CODE = 0x00010000;

    private final Map<String, Integer> codes = new HashMap<>();
    private final Map<Integer, Registered<?>> byCode = new HashMap<>();
    private int nextCode = FIRST_CODE;

    private static final class Registered<O> {
        final ActivityResultContract<?, O> contract;
        final ActivityResultCallback<O> callback;

        Registered(ActivityResultContract<?, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }

    /** Starts the request: the host starts the intent for result, or delivers a synchronous result itself. */
    public abstract <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input,
                                         ActivityOptionsCompat options);

    public final <I, O> ActivityResultLauncher<I> register(String key, ActivityResultContract<I, O> contract,
                                                           ActivityResultCallback<O> callback) {
        Integer existing = codes.get(key);
        // Codes count up from FIRST_CODE here, and a key that is registered again keeps its code;
        // AndroidX picks a random unused code at or above that value instead.
        final int code = existing != null ? existing : nextCode++;
        codes.put(key, code);
        byCode.put(code, new Registered<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input, ActivityOptionsCompat options) {
                // In this stub, launching after unregister() still reaches onLaunch with the old
                // code, whereas AndroidX throws IllegalStateException for an unregistered
                // launcher.
                onLaunch(code, contract, input, options);
            }

            @Override
            public void unregister() {
                codes.remove(key);
                byCode.remove(code);
            }

            @Override
            public ActivityResultContract<I, ?> getContract() {
                return contract;
            }
        };
    }

    /** Returns false when no launcher of this registry owns the request code. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Registered<?> registered = byCode.get(requestCode);
        if (registered == null) return false;
        registered.deliver(resultCode, data);
        return true;
    }

    @SuppressWarnings("unchecked")
    public final <O> boolean dispatchResult(int requestCode, O result) {
        Registered<?> registered = byCode.get(requestCode);
        if (registered == null) return false;
        ((ActivityResultCallback<O>) registered.callback).onActivityResult(result);
        return true;
    }
}
