package c7;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.contacts.ContactList;

/**
 * The create-SMS screen (fragment_create_sms2, CreateSmsFragment): the contact list to pick the
 * recipient from. The fragment finds it and hands it over with the kind number of the layout.
 */
public final class FragmentCreateSms2Binding implements ViewBinding {
    public final LinearLayout root;
    public final ContactList contactList;
    public final int kind;

    public FragmentCreateSms2Binding(LinearLayout root, ContactList contactList, int kind) {
        this.root = root;
        this.contactList = contactList;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
