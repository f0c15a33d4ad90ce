// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (AndroidX CameraX, served only from
// Google's repository): binds use cases to a lifecycle; while the owner is started it runs the
// selected camera through android.hardware.camera2, feeding the Preview's surface and the
// ImageAnalysis analyzer, and closes the camera when the owner stops.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds use cases to lifecycle owners by driving android.hardware.camera2 directly, unlike
 * CameraX, which goes through its own camera pipeline. Each bindToLifecycle call adds a new
 * Binding that watches the owner's lifecycle: it opens the camera on ON_START, closes it on
 * ON_STOP and drops the binding on ON_DESTROY. The camera work runs on a HandlerThread per
 * binding. Streaming starts once the device is open and any requested preview surface has arrived.
 */
public final class ProcessCameraProvider {
    private static final String TAG = "ProcessCameraProvider";
    private static final Size DEFAULT_SIZE = new Size(1280, 720);
    private static ProcessCameraProvider instance;

    private final Context context;
    private final List<Binding> bindings = new ArrayList<>();
    /** The lock its initialisation chain is built under. */
    public final Object mLock = new Object();

    private ProcessCameraProvider(Context context) {
        this.context = context;
    }

    /**
     * CameraX's getInstance gives a future that completes after CameraX initialises
     * asynchronously; this stub returns a future that is already done.
     */
    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new ProcessCameraProvider(app);
        return Futures.immediateFuture(instance);
    }

    /**
     * CameraX checks that this is called on the main thread, and throws IllegalArgumentException
     * when no camera matches the selector. This stub makes neither check: a missing camera only
     * logs a warning later, on the camera thread.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Binding binding = new Binding(owner, selector, Arrays.asList(useCases));
        bindings.add(binding);
        owner.getLifecycle().addObserver(binding);
        return binding;
    }

    public boolean isBound(UseCase useCase) {
        for (Binding b : bindings) if (b.useCases.contains(useCase)) return true;
        return false;
    }

    public void unbind(UseCase... useCases) {
        for (Binding b : new ArrayList<>(bindings)) {
            if (b.useCases.removeAll(Arrays.asList(useCases))) {
                b.close();
                if (b.useCases.isEmpty()) remove(b);
                else if (b.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) b.open();
            }
        }
    }

    public void unbindAll() {
        for (Binding b : new ArrayList<>(bindings)) remove(b);
    }

    private void remove(Binding b) {
        b.close();
        b.owner.getLifecycle().removeObserver(b);
        bindings.remove(b);
    }

    private final class Binding implements Camera, LifecycleEventObserver {
        final LifecycleOwner owner;
        final CameraSelector selector;
        final List<UseCase> useCases;
        private HandlerThread thread;
        private Handler handler;
        private String cameraId;
        private CameraDevice device;
        private CameraCaptureSession session;
        private ImageReader reader;
        private Surface previewSurface;
        private boolean previewAsked;

        Binding(LifecycleOwner owner, CameraSelector selector, List<UseCase> useCases) {
            this.owner = owner;
            this.selector = selector;
            this.useCases = new ArrayList<>(useCases);
        }

        @Override
        public String getCameraId() {
            return cameraId;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) open();
            else if (event == Lifecycle.Event.ON_STOP) close();
            else if (event == Lifecycle.Event.ON_DESTROY) remove(this);
        }

        synchronized void open() {
            if (thread != null) return;
            thread = new HandlerThread("CameraX-" + owner.getClass().getSimpleName());
            thread.start();
            handler = new Handler(thread.getLooper());
            handler.post(this::openCamera);
        }

        private void openCamera() {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                cameraId = findCamera(manager);
                if (cameraId == null) {
                    Log.w(TAG, "No camera matches " + selector.getLensFacing());
                    return;
                }
                for (UseCase u : useCases) {
                    if (u instanceof ImageAnalysis) {
                        ImageAnalysis analysis = (ImageAnalysis) u;
                        Size size = u.getTargetResolution() != null ? u.getTargetResolution() : DEFAULT_SIZE;
                        reader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, 2);
                        int rotation = sensorRotation(manager);
                        reader.setOnImageAvailableListener(r -> {
                            Image image = r.acquireLatestImage();
                            if (image != null) analysis.deliver(image, rotation);
                        }, handler);
                    } else if (u instanceof Preview && ((Preview) u).getSurfaceProvider() != null) {
                        Size size = u.getTargetResolution() != null ? u.getTargetResolution() : DEFAULT_SIZE;
                        previewAsked = true;
                        ((Preview) u).getSurfaceProvider().onSurfaceRequested(SurfaceRequest.create(size, surface -> handler.post(() -> {
                            previewSurface = surface;
                            previewAsked = false;
                            startSession();
                        })));
                    }
                }
                manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                    @Override
                    public void onOpened(CameraDevice camera) {
                        device = camera;
                        startSession();
                    }

                    @Override
                    public void onDisconnected(CameraDevice camera) {
                        camera.close();
                        device = null;
                    }

                    @Override
                    public void onError(CameraDevice camera, int error) {
                        Log.w(TAG, "Camera " + cameraId + " error " + error);
                        camera.close();
                        device = null;
                    }
                }, handler);
            } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "Cannot open the camera", e);
            }
        }

        /**
         * Matches on lens facing alone and takes the first match, where a CameraX selector applies
         * its whole filter list.
         */
        private String findCamera(CameraManager manager) throws CameraAccessException {
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (selector.getLensFacing() == null || (facing != null && facing.equals(selector.getLensFacing()))) return id;
            }
            return null;
        }

        private int sensorRotation(CameraManager manager) throws CameraAccessException {
            Integer orientation = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION);
            return orientation != null ? orientation : 0;
        }

        /** Starts streaming once the camera is open and the preview surface (if asked for) has come. */
        private void startSession() {
            if (device == null || previewAsked || session != null) return;
            List<Surface> targets = new ArrayList<>();
            if (previewSurface != null) targets.add(previewSurface);
            if (reader != null) targets.add(reader.getSurface());
            if (targets.isEmpty()) return;
            try {
                CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                for (Surface s : targets) request.addTarget(s);
                device.createCaptureSession(targets, new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(CameraCaptureSession s) {
                        session = s;
                        try {
                            s.setRepeatingRequest(request.build(), null, handler);
                        } catch (CameraAccessException | IllegalStateException e) {
                            Log.w(TAG, "Cannot start the camera stream", e);
                        }
                    }

                    @Override
                    public void onConfigureFailed(CameraCaptureSession s) {
                        Log.w(TAG, "Camera session configuration failed");
                    }
                }, handler);
            } catch (CameraAccessException | IllegalStateException e) {
                Log.w(TAG, "Cannot create the camera session", e);
            }
        }

        synchronized void close() {
            if (thread == null) return;
            HandlerThread t = thread;
            Handler h = handler;
            thread = null;
            h.post(() -> {
                if (session != null) session.close();
                session = null;
                if (device != null) device.close();
                device = null;
                if (reader != null) reader.close();
                reader = null;
                previewSurface = null;
                previewAsked = false;
                t.quitSafely();
            });
        }
    }
}
