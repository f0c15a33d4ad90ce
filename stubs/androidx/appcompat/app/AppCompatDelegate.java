// Stand-in for androidx.appcompat.app.AppCompatDelegate (AndroidX appcompat, served only from Google's
// repository): the per-activity helper an AppCompatActivity hands out; here it only knows its activity
// and the app-wide night mode.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    private static int defaultNightMode = MODE_NIGHT_FOLLOW_SYSTEM;
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }

    public static void setDefaultNightMode(int mode) {
        defaultNightMode = mode;
    }

    public Activity getActivity() {
        return activity;
    }
}
