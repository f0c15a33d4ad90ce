/*
 * Holds a queue row's root and its two text lines. It is built either through the public
 * constructor, from views already found, or through bind, which finds them under the title and
 * subtitle ids.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * One queue row (li_queue_list): QueueListAdapter checks its views and hands over the name and
 * overview lines.
 */
public final class LiQueueListBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;

    public LiQueueListBinding(LinearLayout root, TextView title, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LiQueueListBinding bind(View rootView) {
        return new LiQueueListBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.title),
                (TextView) require(rootView, R.id.subtitle));
    }

    /**
     * Throws NullPointerException with the missing id's resource name instead of returning null,
     * so the failure names the layout entry rather than surfacing later as a null field.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
