/*
 * Holds the views of the group chat creation screen's first step, so code can reach the
 * participant list and the next button without looking them up again. inflate builds the layout
 * and hands its root to bind. bind finds each child by id and casts it to its field's type, and a
 * missing child stops binding with an exception that names the id.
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
 * The first step of creating a group chat: the contact list to pick participants from and the next
 * button.
 */
public final class FragmentCreateGroupChatBinding implements ViewBinding {
    public final LinearLayout root;
    public final ContactList list;
    public final Button button;

    private FragmentCreateGroupChatBinding(LinearLayout root, ContactList list, Button button) {
        this.root = root;
        this.list = list;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflating with attach set to false returns the layout's own root, which bind needs, and
     * addView then attaches it only when asked. If attachToParent is true, parent must not be
     * null, or addView throws.
     */
    public static FragmentCreateGroupChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_create_group_chat, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static FragmentCreateGroupChatBinding bind(View rootView) {
        return new FragmentCreateGroupChatBinding(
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
