package app.contactbadge;

import android.view.View;

/**
 * View holder for a contact row; it adds nothing to the base class.
 */
public final class ContactViewHolder extends BaseViewHolder {
    public ContactViewHolder(View view) {
        super(view);
    }
}
