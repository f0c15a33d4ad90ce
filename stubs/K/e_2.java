// Stand-in for CameraX's GL renderer (androidx.camera.core.processing.OpenGlRenderer; CameraX,
// served only from Google's repository) under the short name the code gives it: a tells whether it
// is initialised, c is its GL thread, l the input format it draws, m its shader provider; k
// reconfigures the drawing program for the current format.
package K;

import java.util.concurrent.atomic.AtomicBoolean;

public class e_2 {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public Thread c;
    public f_2 l = f_2.UNKNOWN;
    public Object m;
    /** The format the program was last built for. */
    public f_2 programFormat = f_2.UNKNOWN;

    /** Marks the renderer initialised on the calling (GL) thread. */
    public void init(Object shaderProvider) {
        c = Thread.currentThread();
        m = shaderProvider;
        a.set(true);
    }

    public void k(Object shaderProvider) {
        m = shaderProvider;
        programFormat = l;
    }
}
