/*
 * Wraps the progress row's FrameLayout root, which has no child views the code reads. inflate
 * creates the row from listitem_progress, and bind only casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The progress row shown at the end of the contacts list while the next page loads.
 */
public final class ListitemProgressBinding implements ViewBinding {
    public final FrameLayout root;

    private ListitemProgressBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ListitemProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout parameters. If
        // attaching is asked for, it happens in the next step by addView, and parent must then be
        // non-null.
        View rootView = inflater.inflate(R.layout.listitem_progress, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ListitemProgressBinding bind(View rootView) {
        return new ListitemProgressBinding(
                (FrameLayout) rootView);
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
