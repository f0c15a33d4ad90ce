/*
 * Holds the views of the about_activity layout, a LinearLayout root with one RecyclerView, built
 * either by inflating the layout or by binding a view that is already inflated. Both inflate
 * overloads end in bind, which casts the root and looks the list up by id. The layout's root must
 * therefore be a LinearLayout that contains a view with the id list.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The credits screen (CreditsActivity): the list of the licences of the libraries used.
 */
public final class AboutActivityBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView list;

    private AboutActivityBinding(LinearLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static AboutActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AboutActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the view is attached only by the addView below; with
        // attachToParent true, a null parent fails there.
        View rootView = inflater.inflate(R.layout.about_activity, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static AboutActivityBinding bind(View rootView) {
        return new AboutActivityBinding(
                (LinearLayout) rootView,
                (RecyclerView) require(rootView, R.id.list));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // A layout that lacks the list view fails here with the id's resource name, not later
            // with a failed cast or a null list.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
