// Stand-in for androidx.core.net.ConnectivityManagerCompat (AndroidX core, served only from Google's
// repository): the background data restriction status, read from the framework's ConnectivityManager.
package androidx.core.net;

import android.net.ConnectivityManager;

public final class ConnectivityManagerCompat {
    public static final int RESTRICT_BACKGROUND_STATUS_DISABLED = 1;
    public static final int RESTRICT_BACKGROUND_STATUS_WHITELISTED = 2;
    public static final int RESTRICT_BACKGROUND_STATUS_ENABLED = 3;

    private ConnectivityManagerCompat() {
    }

    public static int getRestrictBackgroundStatus(ConnectivityManager cm) {
        return cm.getRestrictBackgroundStatus();
    }
}
