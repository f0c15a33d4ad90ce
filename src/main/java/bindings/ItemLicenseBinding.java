package bindings;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One licence row of the credits screen (item_license, LicenseAdapter): the text view with the
 * licence's name. The adapter finds the view and hands it over with the kind number of the row
 * layout.
 */
public final class ItemLicenseBinding implements ViewBinding {
    public final FrameLayout root;
    public final int kind;
    public final TextView text;

    public ItemLicenseBinding(FrameLayout root, int kind, TextView text) {
        this.root = root;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** The row itself, which takes the clicks (the adapter reads it under this name). */
    public FrameLayout getPrimary() {
        return root;
    }

    /** The text view with the library's name (the adapter reads it under this name). */
    public TextView getSecondary() {
        return text;
    }
}
