/*
 * Wraps a layout whose root is a LinearLayout holding two TextViews found by id. bind() casts the
 * root, and require() looks up each child, failing with a NullPointerException that names the
 * missing id. bindItem does not use this class; it hands the same root view to
 * ItemChatReceivedBinding.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import itembinding.ItemChatReceivedBinding;

/**
 * One reaction chip under a chat message (adapter_occupation_schedule, ReactionAdapter): the emoji
 * and the count. bindItem binds the shared message frame (date and sender lines) of a chat row.
 */
public final class AdapterOccupationScheduleBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView text;
    public final TextView text2;

    private AdapterOccupationScheduleBinding(LinearLayout root, TextView text, TextView text2) {
        this.root = root;
        this.text = text;
        this.text2 = text2;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Throws ClassCastException if the root is not a LinearLayout.
     */
    public static AdapterOccupationScheduleBinding bind(View rootView) {
        return new AdapterOccupationScheduleBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.text),
                (TextView) require(rootView, R.id.text2));
    }

    /**
     * Returns an ItemChatReceivedBinding, not an instance of this class.
     */
    public static ItemChatReceivedBinding bindItem(View rootView) {
        return ItemChatReceivedBinding.bind(rootView);
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its resource name, so the message shows
            // which view is missing.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
