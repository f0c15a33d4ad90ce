// Stand-in for androidx.profileinstaller.ProfileInstallReceiver (AndroidX profileinstaller, served only
// from Google's repository): the receiver that installs baseline profiles; there are no profiles to
// install here, so it answers each request as done.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    public static final String ACTION_INSTALL_PROFILE = "androidx.profileinstaller.action.INSTALL_PROFILE";
    public static final int RESULT_ALREADY_INSTALLED = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_INSTALL_PROFILE.equals(intent.getAction())) setResultCode(RESULT_ALREADY_INSTALLED);
    }
}
