package app.contactbadge;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The footer row of the contact badge (contact_badge_footer): ContactBadgeAdapter inflates it,
 * finds the contact holder view and hands both over.
 */
public final class ContactBadgeFooterBinding implements ViewBinding {
    public final LinearLayout root;
    public final View contactHolder;

    public ContactBadgeFooterBinding(LinearLayout root, View contactHolder) {
        this.root = root;
        this.contactHolder = contactHolder;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
