package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for AppCompat's drawable loader (androidx.appcompat.widget.ResourceManagerInternal,
 * AndroidX, not served here): it loads a drawable resource.
 */
public class ResourceManagerInternal {
    /** The drawable [resId] in [context]'s theme. */
    public Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
