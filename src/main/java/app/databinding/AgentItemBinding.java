/*
 * Holds the views of one agent row, each found by id once from a row already inflated, so an
 * adapter can fill the row again without searching; the constructor is private, so bind is the
 * only way to get one.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.UserImage;

/**
 * One agent row of a queue's agent list (AgentListAdapter): picture, name, status line and the
 * chips to log the agent in or out of the queue.
 */
public final class AgentItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final UserImage userImage;
    public final TextView title;
    public final TextView subtitle;
    public final TextView loginChip;
    public final TextView logoutChip;

    private AgentItemBinding(LinearLayout root, UserImage userImage, TextView title, TextView subtitle,
            TextView loginChip, TextView logoutChip) {
        this.root = root;
        this.userImage = userImage;
        this.title = title;
        this.subtitle = subtitle;
        this.loginChip = loginChip;
        this.logoutChip = logoutChip;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The row itself is cast to LinearLayout and each child to its expected type, so a layout
     * whose root or child types differ fails here with a ClassCastException, while a missing id
     * fails earlier in require.
     */
    public static AgentItemBinding bind(View rootView) {
        return new AgentItemBinding(
                (LinearLayout) rootView,
                (UserImage) require(rootView, R.id.user_image),
                (TextView) require(rootView, R.id.title),
                (TextView) require(rootView, R.id.subtitle),
                (TextView) require(rootView, R.id.login_chip),
                (TextView) require(rootView, R.id.logout_chip));
    }

    /**
     * findViewById searches the whole tree under rootView, not only direct children; a null result
     * becomes an exception that names the id's resource entry.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
