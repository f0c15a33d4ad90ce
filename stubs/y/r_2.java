// Stand-in for CameraX's surface request (androidx.camera.core.SurfaceRequest, AndroidX camera,
// not served here), under the short name the code uses: j is the value handed on once the
// request's surface future completes; a provides the surface, whose result (the surface no longer
// in use) goes to the listener on the executor when the request is closed.
package y;

import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class r_2 {

    public Object j;

    private Surface surface;
    private Executor resultExecutor;
    private Consumer<Object> resultListener;

    public void a(Surface surface, Executor executor, Consumer<Object> resultListener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
    }

    /** Ends the request: the provided surface is no longer used and its listener hears so. */
    public void close() {
        Consumer<Object> listener = resultListener;
        Surface provided = surface;
        resultListener = null;
        if (listener != null) {
            resultExecutor.execute(() -> listener.accept(provided));
        }
    }
}
