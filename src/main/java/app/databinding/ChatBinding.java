/*
 * Holds the views of one detailed chat list row, each found by id once per row: inflate builds the
 * row from chat_list_item and binds it, while bind works on a row that already exists. Every field
 * is filled through require, so a returned binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.UserImage;

/**
 * One detailed row of the chat list (ChatListAdapter, DetailedViewHolder): the picture, the name
 * and extension, the other party, the time of the last message, the chat type icon and the unread
 * badge.
 */
public final class ChatBinding implements ViewBinding {
    public final LinearLayout root;
    public final UserImage image;
    public final TextView name;
    public final TextView extension;
    public final TextView party;
    public final TextView time;
    public final ImageView icon;
    public final ImageView badge;

    private ChatBinding(LinearLayout root, UserImage image, TextView name, TextView extension,
            TextView party, TextView time, ImageView icon, ImageView badge) {
        this.root = root;
        this.image = image;
        this.name = name;
        this.extension = extension;
        this.party = party;
        this.time = time;
        this.icon = icon;
        this.badge = badge;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated against parent without attaching, so its root still gets layout
     * params made by parent; the root is added only when attachToParent is true, and then parent
     * must not be null or addView throws. With false, a null parent is allowed, but the root then
     * gets no layout params from a parent.
     */
    public static ChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.chat_list_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * All seven child ids must be found under the row, else require throws before any binding is
     * returned; the root must be a LinearLayout, or the cast fails.
     */
    public static ChatBinding bind(View rootView) {
        return new ChatBinding(
                (LinearLayout) rootView,
                (UserImage) require(rootView, R.id.image),
                (TextView) require(rootView, R.id.name),
                (TextView) require(rootView, R.id.extension),
                (TextView) require(rootView, R.id.party),
                (TextView) require(rootView, R.id.time),
                (ImageView) require(rootView, R.id.icon),
                (ImageView) require(rootView, R.id.badge));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
