// Stand-in for a CameraX result listener lambda (CameraX, served only from Google's repository)
// under the short name the code gives it: kind 2 settles a completer with the surface request's
// result once the provided surface is no longer used.
package I;

import java.util.function.Consumer;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public final class o_2 implements Consumer<Object> {
    private final int kind;
    private final Completer<Object> completer;

    public o_2(int kind, Completer<Object> completer) {
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 2:
            default:
                completer.set(result);
                break;
        }
    }
}
