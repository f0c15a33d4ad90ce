// Stand-in for androidx.preference.PreferenceGroupAdapter (AndroidX preference, served only from
// Google's repository), with the members the "show more" preference uses: mHandler is the handler
// that runs the adapter's resync, mSyncRunnable the resync itself.
package androidx.preference;

import android.os.Handler;

public class PreferenceGroupAdapter {
    public final Handler mHandler;
    public final Runnable mSyncRunnable;

    public PreferenceGroupAdapter(Handler mHandler, Runnable mSyncRunnable) {
        this.mHandler = mHandler;
        this.mSyncRunnable = mSyncRunnable;
    }
}
