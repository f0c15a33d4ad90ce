/*
 * Binds widget_replied_message: bind looks each child view up once by id under the given root and
 * keeps them in final fields, so callers read fields instead of searching the view tree; a missing
 * view fails at bind time, not later.
 */
package com.telvafen.syronor14.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor14.R;

/**
 * The views of widget_replied_message that RepliedMessageView inflates into itself: the sender
 * name, the quoted text and the picture of the quoted attachment.
 */
public final class WidgetRepliedMessageBinding implements ViewBinding {
    /**
     * The root is kept as a plain View, whatever type the layout's top element is.
     */
    public final View root;
    public final TextView name;
    public final TextView message;
    public final ImageView picture;

    private WidgetRepliedMessageBinding(View root, TextView name, TextView message, ImageView picture) {
        this.root = root;
        this.name = name;
        this.message = message;
        this.picture = picture;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static WidgetRepliedMessageBinding bind(View rootView) {
        return new WidgetRepliedMessageBinding(
                (View) rootView,
                (TextView) require(rootView, R.id.replied_name),
                (TextView) require(rootView, R.id.replied_message),
                (ImageView) require(rootView, R.id.replied_picture));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        // A null here means the layout has no view with this id; the message gives the id's
        // resource name rather than its number.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
