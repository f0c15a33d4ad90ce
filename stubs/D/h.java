// Stand-in for two short-named library runnables the code calls D.h:
// - the task kotlinx.coroutines posts on a handler (internal to kotlinx-coroutines-android, so not
//   callable by name): a Runnable that can be taken off the handler again (subclassed);
// - CameraX's future callback listener (androidx.camera.core.impl.utils.futures.Futures; CameraX,
//   served only from Google's repository): kind 0, run once the future is done, hands its value
//   to the callback's onSuccess or its failure to its onFailure.
package D;

import androidx.camera.core.impl.utils.futures.FutureCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class h implements Runnable {
    private final Future<?> future;
    private final int kind;
    private final FutureCallback<Object> callback;

    protected h() {
        this(null, -1, null);
    }

    @SuppressWarnings("unchecked")
    public h(Future<?> future, int kind, FutureCallback<?> callback) {
        this.future = future;
        this.kind = kind;
        this.callback = (FutureCallback<Object>) callback;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        Object value;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (InterruptedException | RuntimeException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
