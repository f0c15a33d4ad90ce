// Stand-in for androidx.camera.core.processing.OpenGlRenderer (CameraX, served only from Google's
// repository): the GL renderer; mInitialized tells whether it is initialised, mGlThread is its GL
// thread, mCurrentInputformat the input format it draws, mExternalTextureId the texture the
// frames arrive in; useAndConfigureProgramWithTexture sets the drawing program up for the current
// format.
package androidx.camera.core.processing;

import androidx.camera.core.processing.util.GLUtils.InputFormat;

import java.util.concurrent.atomic.AtomicBoolean;

public class OpenGlRenderer {
    public final AtomicBoolean mInitialized = new AtomicBoolean(false);
    public Thread mGlThread;
    public InputFormat mCurrentInputformat = InputFormat.UNKNOWN;
    public int mExternalTextureId = -1;
    /** The format the program was last built for. */
    public InputFormat programFormat = InputFormat.UNKNOWN;

    /** Marks the renderer initialised on the calling (GL) thread, for the given dynamic range. */
    public void init(Object dynamicRange) {
        mGlThread = Thread.currentThread();
        mInitialized.set(true);
    }

    public void useAndConfigureProgramWithTexture(int textureId) {
        mExternalTextureId = textureId;
        programFormat = mCurrentInputformat;
    }
}
