/*
 * Inflates the chat_list_header layout, or wraps a view that already exists, and finds the title
 * inside it. It holds the root and the title for the row's holder. inflate always inflates without
 * attaching, then adds the view to the parent itself when asked, so bind gets the same view either
 * way.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * A section header row of the chat list (ChatListAdapter, HeaderViewHolder): its title.
 */
public final class ChatTitleBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;

    private ChatTitleBinding(LinearLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ChatTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached returns the layout's own root, which bind casts to LinearLayout.
        // Attaching here would return the parent instead.
        View rootView = inflater.inflate(R.layout.chat_list_header, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ChatTitleBinding bind(View rootView) {
        return new ChatTitleBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.title));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        // A layout without the title fails here with the id's resource name, not later with a bare
        // null.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
