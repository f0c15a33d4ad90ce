// Stand-in for CameraX's future callback (androidx.camera.core.impl.utils.futures.FutureCallback,
// AndroidX camera, not served here), under the short name the code uses: b is called with the
// future's result, w with its failure.
package D;

public interface c_2<V> {

    void b(V result);

    void w(Throwable t);
}
