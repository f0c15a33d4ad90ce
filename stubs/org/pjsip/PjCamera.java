// Stand-in for org.pjsip.PjCamera of the native SIP engine library (not available here): the
// engine's camera handle. It carries the engine's pointer for the capture stream (userData) and
// takes the camera frames the app reads; with no engine here the frames are counted and dropped.
// As the engine's camera capture, it starts and stops the app's PjCameraReader for a call's video.
package org.pjsip;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import app.chat2.ContactActions;
import com.telvafen.syronor.App;
import com.telvafen.vce.BizInterface;
import java.nio.ByteBuffer;

public class PjCamera {
    /** The engine's handle of the capture stream the frames belong to. */
    public long userData;

    private static long framesPushed;

    private PjCameraReader reader;

    public PjCamera(long userData) {
        this.userData = userData;
    }

    /** Hands one frame to the engine's capture stream [userData]. */
    public static void PushFrame(ByteBuffer frame, long userData) {
        synchronized (PjCamera.class) {
            framesPushed++;
        }
    }

    /** How many frames were handed over so far. */
    public static synchronized long getFramesPushed() {
        return framesPushed;
    }

    /**
     * Starts capture from [device] through the app's reader at the engine's encoder size and frame
     * rate, its frames coming back to PushFrame; a capture already running stops first. "Front
     * camera" and "Back camera" name the first camera of that lens facing; any other device (the
     * "Logo") opens no camera, nor does a camera list that can't be read.
     */
    public synchronized void start(String device) {
        stop();
        int facing = "Front camera".equals(device) ? CameraCharacteristics.LENS_FACING_FRONT
                : "Back camera".equals(device) ? CameraCharacteristics.LENS_FACING_BACK : -1;
        CameraManager cameras = App.Instance.getSystemService(CameraManager.class);
        try {
            String[] ids = cameras.getCameraIdList();
            for (int i = 0; i < ids.length; i++) {
                Integer lens = cameras.getCameraCharacteristics(ids[i]).get(CameraCharacteristics.LENS_FACING);
                if (lens != null && lens == facing) {
                    reader = new PjCameraReader(i, BizInterface.getEncoderWidth(), BizInterface.getEncoderHeight(),
                            BizInterface.getEncoderFramesPerSec(), new ContactActions(3, this));
                    return;
                }
            }
        } catch (CameraAccessException e) {
            // No camera list: the call sends no camera.
        }
    }

    /** Stops the capture: the reader closes its camera. */
    public synchronized void stop() {
        if (reader != null) reader.close();
        reader = null;
    }

    /** The running capture's reader; null while none runs. */
    public synchronized PjCameraReader getReader() {
        return reader;
    }
}
