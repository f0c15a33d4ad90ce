// Stand-in for androidx.core.graphics.drawable.IconCompat (AndroidX core, served only from Google's
// repository): a framework Icon made from a resource, bitmap or Uri.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;

public class IconCompat {
    private final Icon icon;
    private final int resId;

    IconCompat(Icon icon, int resId) {
        this.icon = icon;
        this.resId = resId;
    }

    public static IconCompat createWithResource(Context context, int resId) {
        return new IconCompat(Icon.createWithResource(context, resId), resId);
    }

    public static IconCompat createWithResource(Resources r, String pkg, int resId) {
        return new IconCompat(Icon.createWithResource(pkg, resId), resId);
    }

    public static IconCompat createWithBitmap(Bitmap bits) {
        return new IconCompat(Icon.createWithBitmap(bits), 0);
    }

    public static IconCompat createWithAdaptiveBitmap(Bitmap bits) {
        return new IconCompat(Icon.createWithAdaptiveBitmap(bits), 0);
    }

    public static IconCompat createWithContentUri(Uri uri) {
        return new IconCompat(Icon.createWithContentUri(uri), 0);
    }

    public static IconCompat createFromIcon(Icon icon) {
        return new IconCompat(icon, 0);
    }

    /**
     * Bitmap, Uri and createFromIcon icons give 0 here. AndroidX throws IllegalStateException for
     * an icon not made from a resource, and reads the id out of a wrapped resource Icon.
     */
    public int getResId() {
        return resId;
    }

    public Icon toIcon() {
        return icon;
    }

    public Icon toIcon(Context context) {
        return icon;
    }

    public Drawable loadDrawable(Context context) {
        return icon.loadDrawable(context);
    }
}
