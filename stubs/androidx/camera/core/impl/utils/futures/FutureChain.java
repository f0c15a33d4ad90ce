// Stand-in for androidx.camera.core.impl.utils.futures.FutureChain (CameraX, served only from
// Google's repository): from starts a chain from a future (here the future itself, which already
// offers the chaining calls used); mCompleter is the completer its result is set through, given once.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureChain<V> {
    public CallbackToFutureAdapter.Completer<V> mCompleter;

    private FutureChain() {
    }

    public static <V> ListenableFuture<V> from(ListenableFuture<V> future) {
        return future;
    }
}
