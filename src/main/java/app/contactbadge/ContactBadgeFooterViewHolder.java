package app.contactbadge;

import android.view.View;

/**
 * View holder for the contact badge's footer row; it adds nothing to the base class.
 */
public final class ContactBadgeFooterViewHolder extends BaseViewHolder {
    public ContactBadgeFooterViewHolder(View view) {
        super(view);
    }
}
