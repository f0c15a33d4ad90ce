package com.telvafen.syronor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The dialog listing the results of adding contacts (AddContactResultsDialogFragment): its list.
 */
public final class AddContactResultsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    private AddContactResultsBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static AddContactResultsBinding bind(View rootView) {
        return new AddContactResultsBinding(
                (LinearLayout) rootView,
                (RecyclerView) require(rootView, R.id.recycler_view));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
