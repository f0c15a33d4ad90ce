// Stand-in for CameraX's future callback (androidx.camera.core.impl.utils.futures.FutureCallback,
// AndroidX camera, not served here): onSuccess is called with the future's result, onFailure with
// its failure.
package androidx.camera.core.impl.utils.futures;

public interface FutureCallback<V> {

    void onSuccess(V result);

    void onFailure(Throwable t);
}
