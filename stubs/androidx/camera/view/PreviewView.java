// Stand-in for androidx.camera.view.PreviewView (AndroidX CameraX, served only from Google's
// repository): a view whose SurfaceView receives a Preview's frames through getSurfaceProvider().
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

public class PreviewView extends FrameLayout {
    /** The implementation mode in use (its ordinal), as the gesture handling reads it. */
    public static int m0;

    /** The camera controller set on this view, or null. */
    private CameraController cameraController;

    private final SurfaceView surfaceView;
    private SurfaceRequest pending;
    private boolean surfaceReady;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                answer();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
            }
        });
    }

    /** Gives the preview this view's surface as soon as it exists. */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return request -> post(() -> {
            pending = request;
            surfaceView.getHolder().setFixedSize(request.getResolution().getWidth(), request.getResolution().getHeight());
            answer();
        });
    }

    public CameraController getController() {
        return cameraController;
    }

    public void setController(CameraController controller) {
        cameraController = controller;
    }

    /** Redraws the preview after a size change. */
    public void redrawPreview() {
        surfaceView.requestLayout();
    }

    /**
     * Hands a waiting surface request on once the view is laid out (this view has no camera
     * controller of its own).
     */
    public void attachToControllerIfReady(boolean shouldFailSilently) {
        answer();
    }

    private void answer() {
        SurfaceRequest request = pending;
        if (request != null && surfaceReady) {
            pending = null;
            request.provideSurface(surfaceView.getHolder().getSurface(), Runnable::run, null);
        }
    }
}
