// Stand-in for androidx.camera.core.Logger (CameraX, served only from Google's repository) under
// the name the code gives it here: error writes an error line to the platform log.
package A5;

import android.util.Log;

public final class CameraLog {
    private CameraLog() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
