// Stand-in for AndroidX core's ContextCompat (AndroidX, not served here) under the short name the
// code gives it: b is getDrawable.
package o.h.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
    private a_2() {
    }

    public static Drawable b(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}
