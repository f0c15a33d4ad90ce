/*
 * Inflates or binds the group chat setup step and keeps its participant group, name field and
 * create button as final fields. inflate hands the new tree to bind, which looks up each child by
 * id beneath the root and throws if one is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.syronor.contacts.ContactsGroup;

/**
 * The second step of creating a group chat: the chosen participants, the group name field and the
 * create button.
 */
public final class SetupGroupChatBinding implements ViewBinding {
    public final LinearLayout root;
    public final ContactsGroup contactsGroup;
    public final EditText text;
    public final Button button;

    private SetupGroupChatBinding(LinearLayout root, ContactsGroup contactsGroup, EditText text,
            Button button) {
        this.root = root;
        this.contactsGroup = contactsGroup;
        this.text = text;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SetupGroupChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.setup_group_chat, parent, false);
        // The parent must be non-null on this branch. With a null parent and attachToParent true,
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * The name field is simply text and the create button simply button, after their ids text and
     * button. The group view must be a ContactsGroup or the cast throws.
     */
    public static SetupGroupChatBinding bind(View rootView) {
        return new SetupGroupChatBinding(
                (LinearLayout) rootView,
                (ContactsGroup) require(rootView, R.id.contacts_group),
                (EditText) require(rootView, R.id.text),
                (Button) require(rootView, R.id.button));
    }

    /**
     * findViewById also checks the root itself, so a null return means neither the root nor any
     * descendant carries the id.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
