// Stand-in for androidx.camera.core.SurfaceRequest (AndroidX CameraX, served only from Google's
// repository): a preview's request for a Surface of a given size to draw camera frames into. Its
// Result tells what became of a provided surface (used, or the request cancelled); its
// TransformationInfo tells whether the camera applies its own transform, and a
// TransformationInfoListener hears each new one; RequestCancelledException is how a cancelled
// request fails.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import java.util.function.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    private final Size resolution;
    private final Consumer<Surface> onSurface;
    private boolean answered;

    SurfaceRequest(Size resolution, Consumer<Surface> onSurface) {
        this.resolution = resolution;
        this.onSurface = onSurface;
    }

    public Size getResolution() {
        return resolution;
    }

    public synchronized void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        if (answered) return;
        answered = true;
        onSurface.accept(surface);
        if (resultListener != null) executor.execute(() -> resultListener.accept(new Result(Result.RESULT_SURFACE_USED_SUCCESSFULLY, surface)));
    }

    public synchronized boolean willNotProvideSurface() {
        if (answered) return false;
        answered = true;
        onSurface.accept(null);
        return true;
    }

    public static final class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
        public static final int RESULT_REQUEST_CANCELLED = 1;
        public static final int RESULT_WILL_NOT_PROVIDE_SURFACE = 4;

        private final int resultCode;
        private final Surface surface;

        Result(int resultCode, Surface surface) {
            this.resultCode = resultCode;
            this.surface = surface;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Surface getSurface() {
            return surface;
        }

        public static Result of(int resultCode, Surface surface) {
            return new Result(resultCode, surface);
        }
    }

    public static class TransformationInfo {
        private final boolean hasCameraTransform;

        public TransformationInfo(boolean hasCameraTransform) {
            this.hasCameraTransform = hasCameraTransform;
        }

        public boolean hasCameraTransform() {
            return hasCameraTransform;
        }
    }

    public interface TransformationInfoListener {
        void onTransformationInfoUpdate(TransformationInfo transformationInfo);
    }

    public static class RequestCancelledException extends RuntimeException {
        public RequestCancelledException(String message) {
            super(message);
        }
    }

    /** Made by the camera when a preview starts. */
    public static SurfaceRequest create(Size resolution, Consumer<Surface> onSurface) {
        return new SurfaceRequest(resolution, onSurface);
    }
}
