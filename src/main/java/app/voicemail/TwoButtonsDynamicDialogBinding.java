/*
 * Inflates two_buttons_dynamic_dialog, or wraps a view that already exists, and finds the title
 * and the message by id. It exposes them with the LinearLayout root. The one-argument inflate
 * gives a body with no parent, left to the caller to place.
 */
package app.voicemail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The body of the two-button dialog with a rich message (TwoButtonsDialogFragment): the title and
 * the message.
 */
public final class TwoButtonsDynamicDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView message;

    private TwoButtonsDynamicDialogBinding(LinearLayout root, TextView title, TextView message) {
        this.root = root;
        this.title = title;
        this.message = message;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TwoButtonsDynamicDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, LayoutInflater does not turn the root's layout attributes into layout
        // params. The view is only returned.
        return inflate(inflater, null, false);
    }

    public static TwoButtonsDynamicDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached, so the returned view is the layout root that
        // bind casts. Any attaching is then done by hand.
        View rootView = inflater.inflate(R.layout.two_buttons_dynamic_dialog, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static TwoButtonsDynamicDialogBinding bind(View rootView) {
        return new TwoButtonsDynamicDialogBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.title),
                (TextView) require(rootView, R.id.message));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        // Failing here names the missing id's resource, so a layout that no longer matches this
        // class shows up at bind time.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
