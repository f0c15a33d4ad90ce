/*
 * Inflates or binds the start-conference screen and keeps its contact list and start button. Each
 * is reachable under two field names that hold the same object. The one-argument inflate delegates
 * to the three-argument one, which calls bind on the new tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.syronor.contacts.ContactList;

/**
 * The start-conference screen (StartConferenceFragment): the contact list to pick participants
 * from and the start button.
 */
public final class StartConferenceBinding implements ViewBinding {
    public final LinearLayout root;
    public final ContactList list;
    public final Button button;
    /** The start button under the name the screen's callbacks use. */
    public final Button btnStart;
    /** The contact list under the name the screen's callbacks use. */
    public final ContactList contactList;

    /**
     * Both aliases are assigned from the same arguments, so list and contactList, and button and
     * btnStart, always refer to the same view. A listener set through one name is seen through the
     * other.
     */
    private StartConferenceBinding(LinearLayout root, ContactList list, Button button) {
        this.root = root;
        this.list = list;
        this.button = button;
        this.btnStart = button;
        this.contactList = list;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent, so the inflater has no parent to build layout params from, and the root's
     * own layout attributes from XML are dropped. The returned root is not attached anywhere.
     */
    public static StartConferenceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StartConferenceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new LinearLayout and not the parent.
        // Attaching happens afterwards through addView, and only when asked.
        View rootView = inflater.inflate(R.layout.start_conference, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * The contact list is found under the generic id list and the button under button. A missing
     * one throws before any field is set.
     */
    public static StartConferenceBinding bind(View rootView) {
        return new StartConferenceBinding(
                (LinearLayout) rootView,
                (ContactList) require(rootView, R.id.list),
                (Button) require(rootView, R.id.button));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
