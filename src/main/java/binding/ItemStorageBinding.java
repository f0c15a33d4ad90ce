package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * One row of the storage screen (item_storage, StorageAdapter): the colour icon, the clickable
 * row, the badge of the total row and the label. The adapter finds the views and hands them over
 * with the kind number of the row layout.
 */
public final class ItemStorageBinding implements ViewBinding {
    public final LinearLayout container;
    public final View icon;
    public final View row;
    public final View badge;
    public final View label;
    public final int kind;

    public ItemStorageBinding(LinearLayout container, View icon, View row, View badge, View label, int kind) {
        this.container = container;
        this.icon = icon;
        this.row = row;
        this.badge = badge;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
