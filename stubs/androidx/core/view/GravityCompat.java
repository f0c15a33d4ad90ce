// Stand-in for androidx.core.view.GravityCompat (AndroidX core, served only from Google's repository).
package androidx.core.view;

import android.view.Gravity;

public final class GravityCompat {
    public static final int START = Gravity.START;
    public static final int END = Gravity.END;
    public static final int RELATIVE_LAYOUT_DIRECTION = Gravity.RELATIVE_LAYOUT_DIRECTION;

    private GravityCompat() {
    }
}
