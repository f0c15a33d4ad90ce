package app.contactbadge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.databinding.ContactBadgeItemBinding;
import com.telvafen.syronor.R;

/**
 * A contact badge row (contact_badge_item) as the number and email rows read it: the shared row
 * views of ContactBadgeItemBinding plus the copy (email or primary), call (secondary) and chat
 * buttons and the layout of further actions.
 */
public final class ContactBadgeActionBinding extends ContactBadgeItemBinding {
    public final ImageButton emailButton;
    public final ImageButton primaryButton;
    public final ImageButton secondaryButton;
    public final ImageButton chatButton;
    public final LinearLayout actionsLayout;

    private ContactBadgeActionBinding(ContactBadgeItemBinding row, View rootView) {
        super(row.root, row.ltItem, row.ltLeftActions, row.txtValue, row.ltRightActions,
                row.btnFirstAction, row.btnSecondAction, row.btnThirdAction);
        this.emailButton = (ImageButton) require(rootView, R.id.email_button);
        this.primaryButton = (ImageButton) require(rootView, R.id.primary_button);
        this.secondaryButton = (ImageButton) require(rootView, R.id.secondary_button);
        this.chatButton = (ImageButton) require(rootView, R.id.chat_button);
        this.actionsLayout = (LinearLayout) require(rootView, R.id.actions_layout);
    }

    public static ContactBadgeActionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.contact_badge_item, parent, false));
    }

    public static ContactBadgeActionBinding bind(View rootView) {
        return new ContactBadgeActionBinding(ContactBadgeItemBinding.bind(rootView), rootView);
    }
}
