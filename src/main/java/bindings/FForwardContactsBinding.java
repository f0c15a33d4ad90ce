package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.syronor.contacts.ContactList;

/**
 * A screen that is only a contact list to pick from (f_forward_contacts): the contacts screen, the
 * contact search and the destination picker read its contact list.
 */
public final class FForwardContactsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ContactList contactList;

    private FForwardContactsBinding(LinearLayout root, ContactList contactList) {
        this.root = root;
        this.contactList = contactList;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** The contact list, under the name ContactsFragment reads it by. */
    public ContactList getView() {
        return contactList;
    }

    /** The contact list, under the name the filter selection reads it by (its filter chips live in it). */
    public ContactList getFilterView() {
        return contactList;
    }

    public static FForwardContactsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.f_forward_contacts, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static FForwardContactsBinding bind(View rootView) {
        return new FForwardContactsBinding(
                (LinearLayout) rootView,
                (ContactList) require(rootView, R.id.contact_list));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
