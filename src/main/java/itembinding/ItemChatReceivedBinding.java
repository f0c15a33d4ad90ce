/*
 * Holds a chat row's root and its two text views so callers reach them without repeated lookups.
 * The only way to build it is bind, which checks each view while binding, so a layout without them
 * fails here rather than later.
 */
package itembinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The frame shared by every chat message row (ChatViewHolder): the date header and the sender name
 * above the message content.
 */
public final class ItemChatReceivedBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView dateView;
    public final TextView userNameView;

    private ItemChatReceivedBinding(LinearLayout root, TextView dateView, TextView userNameView) {
        this.root = root;
        this.dateView = dateView;
        this.userNameView = userNameView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The root must itself be a LinearLayout, or the cast throws ClassCastException. The date view
     * is looked up before the user name, so when both are absent the date view is the one
     * reported.
     */
    public static ItemChatReceivedBinding bind(View rootView) {
        return new ItemChatReceivedBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.date_view),
                (TextView) require(rootView, R.id.user_name_view));
    }

    /**
     * Searches the root's tree by id. A null result becomes a NullPointerException naming the id's
     * resource entry, so the error shows which view the layout lacks.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
