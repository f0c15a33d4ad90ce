/*
 * Holds the participant screen's root, its contact list and its two add buttons, with each view
 * already looked up and cast. inflate builds the layout and hands it to bind. bind resolves the
 * children in constructor order and throws a NullPointerException that names the first missing id.
 */
package com.telvafen.syronor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.syronor.contacts.ContactList;

/**
 * The screen for adding participants to a meeting (ScheduleAddParticipantsFragment): the contact
 * list to pick from and the two add buttons (the round one and the extended one).
 */
public final class FragmentScheduleAddParticipantsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ContactList contactList;
    public final ImageButton floatingButton;
    public final Button extendedButton;

    private FragmentScheduleAddParticipantsBinding(LinearLayout root, ContactList contactList,
            ImageButton floatingButton, Button extendedButton) {
        this.root = root;
        this.contactList = contactList;
        this.floatingButton = floatingButton;
        this.extendedButton = extendedButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The layout is always inflated unattached and then added by hand. The parent still supplies
     * layout params, and bind gets the layout's own root instead of the parent that an attached
     * inflate would return.
     */
    public static FragmentScheduleAddParticipantsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_schedule_add_participants, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this call throws.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Usable on a root inflated elsewhere, as long as that root is a LinearLayout containing all
     * three ids.
     */
    public static FragmentScheduleAddParticipantsBinding bind(View rootView) {
        return new FragmentScheduleAddParticipantsBinding(
                (LinearLayout) rootView,
                (ContactList) require(rootView, R.id.contact_list),
                (ImageButton) require(rootView, R.id.floating_button),
                (Button) require(rootView, R.id.extended_button));
    }

    /**
     * Searches the whole subtree under rootView, so the ids do not have to be direct children.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
