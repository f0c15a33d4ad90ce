/*
 * Static wrappers over two platform calls: creating a loudness codec controller for an audio
 * session, and reading the process start reasons from ActivityManager.
 */
package app.desktop;

import android.app.ActivityManager;
import android.media.LoudnessCodecController;

import java.util.List;

import engine.DirectExecutor;
import loudness.LoudnessExecutor;

public abstract class SystemServices {
    public static LoudnessCodecController createLoudnessController(int sessionId, LoudnessExecutor listener) {
        return LoudnessCodecController.create(sessionId, DirectExecutor.INSTANCE, listener);
    }

    public static List getHistoricalStartReasons(ActivityManager activityManager) {
        // The argument 1 caps the list, so at most the latest start reason is returned.
        return activityManager.getHistoricalProcessStartReasons(1);
    }
}
