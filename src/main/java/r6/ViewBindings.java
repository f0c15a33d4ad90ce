package r6;

import android.view.View;

/**
 * The view-binding lookup under the short name the older binding code calls; the work is done by
 * androidx.viewbinding.ViewBindings.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
