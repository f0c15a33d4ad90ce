// Stand-in for org.pjsip.PjCamera of the native SIP engine library (not available here): the
// engine's camera handle. It carries the engine's pointer for the capture stream (userData) and
// takes the camera frames the app reads; with no engine here the frames are counted and dropped.
package org.pjsip;

import java.nio.ByteBuffer;

public class PjCamera {
    /** The engine's handle of the capture stream the frames belong to. */
    public long userData;

    private static long framesPushed;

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
}
