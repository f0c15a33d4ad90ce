/*
 * Binds the share screen's root layout and its single contact list, which callers reach through
 * the list field or getContactList. inflate builds the layout detached and passes its root to
 * bind. bind casts the root and finds the list by id, and it throws with the id's resource name if
 * the list is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.syronor.contacts.ContactList;

/**
 * The share screen: the contact list to pick whom to share with.
 */
public final class FragmentShareBinding implements ViewBinding {
    public final LinearLayout root;
    public final ContactList list;

    private FragmentShareBinding(LinearLayout root, ContactList list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching after inflation, rather than inside it, keeps the return value as the layout's
        // root, which bind casts to LinearLayout.
        View rootView = inflater.inflate(R.layout.fragment_share, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static FragmentShareBinding bind(View rootView) {
        return new FragmentShareBinding(
                (LinearLayout) rootView,
                (ContactList) require(rootView, R.id.list));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /** The contact list, under the name the share screen's observer reads it by. */
    public ContactList getContactList() {
        return list;
    }
}

