/*
 * Makes a contacts section header. inflate creates the section layout with the given parent's
 * layout parameters and adds it to that parent only when attachToParent is true. bind then casts
 * the root and requires the label, the only child the header exposes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * A section header row of the contacts list: its label.
 */
public final class SectionBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView label;

    private SectionBinding(LinearLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.section, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static SectionBinding bind(View rootView) {
        return new SectionBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.label));
    }

    /**
     * Used by bind only. A missing label throws NullPointerException carrying the id's resource
     * name, instead of leaving label null.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
