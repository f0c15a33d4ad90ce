/*
 * A RecyclerView holder that keeps a row's binding and its action listener, so the adapter can
 * fill the row and route its clicks. The binding's root must be a LinearLayout, or the
 * constructor's cast throws ClassCastException.
 */
package app.contacts2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.chat2.ContactActions;
import app.dispatch3.ContactsAccountConfig;

public final class ContactRowHolder extends RecyclerView.ViewHolder {

    public final ContactsAccountConfig binding;
    public final ContactActions listener;

    public ContactRowHolder(ContactsAccountConfig binding, ContactActions listener) {
        super((LinearLayout) binding.root);
        this.binding = binding;
        this.listener = listener;
    }
}
