// Stand-in for androidx.preference's group adapter (AndroidX preference, served only from Google's
// repository), under the short name the "show more" preference uses: h is the handler that runs
// the adapter's resync, i the resync itself.
package androidx.preference;

import android.os.Handler;

public class x_2 {
    public final Handler h;
    public final Runnable i;

    public x_2(Handler h, Runnable i) {
        this.h = h;
        this.i = i;
    }
}
