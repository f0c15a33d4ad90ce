package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for AppCompat's drawable loader (androidx.appcompat.widget.ResourceManagerInternal,
 * AndroidX, not served here) under the short name the code uses: it loads a drawable resource.
 */
public class E0_2 {
    /** The drawable [resId] in [context]'s theme. */
    public Drawable c(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
