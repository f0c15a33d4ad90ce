/*
 * Holds direct references to the five views of the add-contact results layout. bind casts the
 * given root to LinearLayout and then finds each child by id through require, failing on the first
 * one that is missing. There is no inflate here, so the caller must inflate the layout and pass in
 * its root.
 */
package com.telvafen.syronor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The dialog listing the results of adding contacts (AddContactResultsDialogFragment): the title
 * and message shown while some are pending, the message shown when all are added, and the list.
 */
public final class AddContactResultsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView pendingTitle;
    public final TextView pendingMessage;
    public final TextView doneMessage;
    public final RecyclerView recyclerView;

    /**
     * Private, so every instance comes from bind, which has already checked that each view exists.
     */
    private AddContactResultsBinding(LinearLayout root, TextView pendingTitle, TextView pendingMessage,
            TextView doneMessage, RecyclerView recyclerView) {
        this.root = root;
        this.pendingTitle = pendingTitle;
        this.pendingMessage = pendingMessage;
        this.doneMessage = doneMessage;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A root that is not a LinearLayout fails with ClassCastException before any child is looked
     * up, because Java evaluates the arguments left to right.
     */
    public static AddContactResultsBinding bind(View rootView) {
        return new AddContactResultsBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.pending_title),
                (TextView) require(rootView, R.id.pending_message),
                (TextView) require(rootView, R.id.done_message),
                (RecyclerView) require(rootView, R.id.recycler_view));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName puts the id's full resource name in the message. It throws on its
            // own if the id is not a resource.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
