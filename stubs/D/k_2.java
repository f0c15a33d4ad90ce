// Stand-in for CameraX's immediate future (androidx.camera.core.impl.utils.futures.ImmediateFuture;
// CameraX, served only from Google's repository) under the short name the code gives it: W is a
// future already done with null.
package D;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class k_2 {
    public static final ListenableFuture<Object> W = Futures.immediateFuture(null);

    private k_2() {
    }
}
