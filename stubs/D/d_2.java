// Stand-in for CameraX's future chain (androidx.camera.core.impl.utils.futures.FutureChain; CameraX,
// served only from Google's repository) under the short name the code gives it: a starts a chain
// from a future (here the future itself, which already offers the chaining calls used).
package D;

import com.google.common.util.concurrent.ListenableFuture;

public final class d_2 {
    private d_2() {
    }

    public static <V> ListenableFuture<V> a(ListenableFuture<V> future) {
        return future;
    }
}
