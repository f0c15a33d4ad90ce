package app.dispatch;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of one forwarding-profile row (profile_status_item: the edit button, the profile's
 * icon, its name and its description), found by the adapter and handed over with the kind number
 * of the row layout; ProfileViewHolder reads them.
 */
public final class ProfileStatusItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton editButton;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final int kind;

    public ProfileStatusItemBinding(LinearLayout root, ImageButton editButton, ImageView icon, TextView title,
                         TextView subtitle, int kind) {
        this.root = root;
        this.editButton = editButton;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
