/*
 * Wraps an already inflated contact_list view: bind resolves eleven child views through require
 * and passes them in constructor order to the fields. bind does not inflate, so the caller
 * supplies the root. getGroup and getContactsGroup both return participantsGroup, so either name
 * reaches the same ContactsGroup instance.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.syronor.contacts.ContactsGroup;
import com.telvafen.widget.SearchInput;

/**
 * The views of contact_list that the ContactList view inflates into itself and reads: the search
 * input, the filter spinner, the add-contact button, the chosen participants, the call-number
 * line, the list, and the progress, status and empty messages.
 */
public final class ContactListBinding implements ViewBinding {
    public final LinearLayout root;
    public final SearchInput searchInput;
    public final Spinner contactFilter;
    public final ImageButton btnAddContact;
    public final ContactsGroup participantsGroup;
    public final TextView lblCallNumber;
    public final LinearLayout rawInputView;
    public final RecyclerView contactsList;
    public final LinearLayout progress;
    public final LinearLayout statusLayout;
    public final TextView statusMessage;
    public final TextView emptyMessage;

    /**
     * The constructor takes its arguments by position. rawInputView, progress and statusLayout
     * share the LinearLayout type, so swapping them in bind would compile yet bind the wrong
     * views.
     */
    private ContactListBinding(LinearLayout root, SearchInput searchInput, Spinner contactFilter,
            ImageButton btnAddContact, ContactsGroup participantsGroup, TextView lblCallNumber,
            LinearLayout rawInputView, RecyclerView contactsList, LinearLayout progress,
            LinearLayout statusLayout, TextView statusMessage, TextView emptyMessage) {
        this.root = root;
        this.searchInput = searchInput;
        this.contactFilter = contactFilter;
        this.btnAddContact = btnAddContact;
        this.participantsGroup = participantsGroup;
        this.lblCallNumber = lblCallNumber;
        this.rawInputView = rawInputView;
        this.contactsList = contactsList;
        this.progress = progress;
        this.statusLayout = statusLayout;
        this.statusMessage = statusMessage;
        this.emptyMessage = emptyMessage;
    }

    /** The chosen participants, under the name ContactListUpdater reads. */
    public ContactsGroup getGroup() {
        return participantsGroup;
    }

    /**
     * Return type narrowed to LinearLayout, matching the cast in bind.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The root is cast to LinearLayout and each child to its declared class. participants_group
     * must therefore be a ContactsGroup in the layout, or this throws ClassCastException.
     */
    public static ContactListBinding bind(View rootView) {
        return new ContactListBinding(
                (LinearLayout) rootView,
                (SearchInput) require(rootView, R.id.search_input),
                (Spinner) require(rootView, R.id.contact_filter),
                (ImageButton) require(rootView, R.id.btn_add_contact),
                (ContactsGroup) require(rootView, R.id.participants_group),
                (TextView) require(rootView, R.id.lbl_call_number),
                (LinearLayout) require(rootView, R.id.raw_input_view),
                (RecyclerView) require(rootView, R.id.contacts_list),
                (LinearLayout) require(rootView, R.id.progress),
                (LinearLayout) require(rootView, R.id.status_layout),
                (TextView) require(rootView, R.id.status_message),
                (TextView) require(rootView, R.id.empty_message));
    }

    /**
     * Returns the first view with the id, either the root or a descendant. A miss throws
     * NullPointerException carrying the resource name, so bind never yields a binding with a null
     * field.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /** The selected-participants group, under the name the contact list's pick flow reads it. */
    public ContactsGroup getContactsGroup() {
        // Identical to getGroup: both read the same final field, so they can never diverge.
        return participantsGroup;
    }
}
