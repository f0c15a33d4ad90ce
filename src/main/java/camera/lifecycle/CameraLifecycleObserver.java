/*
 * Keeps a CameraAdapter in step with the QrScannerActivity lifecycle. The constructor starts or
 * stops the camera to match the activity's state at that moment. Start and stop events then start
 * or stop the camera, pause and resume toggle its controller, and destroy detaches use cases. The
 * stopped flag, guarded by lock, lets stopLifecycle stop the camera and stop start/stop events
 * from acting until restartIfStarted clears the flag.
 */
package camera.lifecycle;

import app.dispatch.CallState2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import camera.core.CameraAdapter;
import camera.internal.CameraControlProvider;

import com.telvafen.qr.QrScannerActivity;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraLifecycleObserver implements LifecycleObserver, CameraControlProvider {

    public final QrScannerActivity activity;
    public final CameraAdapter camera;
    public final Object lock = new Object();
    public boolean stopped = false;

    public CameraLifecycleObserver(QrScannerActivity activity, CameraAdapter camera) {
        this.activity = activity;
        this.camera = camera;
        LifecycleRegistry registry = activity.lifecycleRegistry;
        // Lifecycle.State is ordered, so a state of STARTED or RESUMED starts the camera and any
        // earlier state stops it.
        if ((registry.c.compareTo(Lifecycle.State.STARTED) >= 0)) {
            camera.start();
        } else {
            camera.stop();
        }

        registry.a(this);
    }


    @Override
    public final CallState2 getCameraControl() {
        return camera.cameraControl;
    }

    public final List getUseCases() {
        synchronized (lock) {
            // Taken under the lock so it does not interleave with start, stop or destroy; callers
            // cannot modify the list they get back.
            return Collections.unmodifiableList(camera.getUseCases());
        }
    }

    /**
     * The camera is stopped once, and only then is stopped set. onStop does nothing while the flag
     * is true, so setting it first would skip the stop. Later ON_START and ON_STOP events leave
     * the camera alone until restartIfStarted.
     */
    public final void stopLifecycle() {
        synchronized (lock) {
            if (!stopped) {
                onStop(activity);
                stopped = true;
            }
        }
    }

    // Detaches every use case currently bound to the camera.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        synchronized (lock) {
            CameraAdapter camera = this.camera;
            List useCases = camera.getUseCases();
            // The camera's lock is nested inside this observer's lock, so code taking both should
            // take them in this order.
            synchronized (camera.lock) {
                LinkedHashSet remaining = new LinkedHashSet<>(camera.appUseCases);
                // Everything getUseCases reports is removed from the app use cases, and what is
                // left goes back to the camera along with whether stream sharing is set.
                remaining.removeAll(useCases);
                camera.updateUseCases(remaining, camera.streamSharing != null);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        // Pause and resume only flip the controller's active flag; they neither take the lock nor
        // check stopped.
        this.camera.controller.setActive(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        this.camera.controller.setActive(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        synchronized (lock) {

            // After stopLifecycle, the camera stays stopped even when the activity starts again.
            if (!stopped) {
                camera.start();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        synchronized (lock) {

            if (!stopped)
            {
                camera.stop();
            }
        }
    }

    public final void restartIfStarted() {
        synchronized (lock) {
            // Acts only after stopLifecycle. It clears the flag and, if the activity is already
            // STARTED or later, starts the camera now instead of waiting for the next ON_START.
            if ((stopped)) {
                stopped = false;

                LifecycleRegistry wLifecycle = activity.lifecycleRegistry;
                Lifecycle.State state = wLifecycle.c;
                int i = state.compareTo(Lifecycle.State.STARTED);
                boolean tmp = i >= 0;
                if (tmp) {
                    onStart(activity);
                }
            }
        }
    }
}
