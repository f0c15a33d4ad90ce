package com.telvafen.syronor14.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor14.R;

/**
 * The views of view_user_image that UserImage reads under its short names: a the coloured ring
 * around the picture, b the status icon, c the initials shown when there is no picture and d the
 * picture.
 */
public final class ViewUserImageBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView a;
    public final ImageView b;
    public final TextView c;
    public final ImageView d;

    private ViewUserImageBinding(FrameLayout root, ImageView a, ImageView b, TextView c, ImageView d) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** The initials label (user_image_initials) under the name the developer screen reads. */
    public TextView getLblInitials() {
        return c;
    }

    public static ViewUserImageBinding bind(View rootView) {
        return new ViewUserImageBinding(
                (FrameLayout) rootView,
                (ImageView) require(rootView, R.id.user_image_ring),
                (ImageView) require(rootView, R.id.user_image_status),
                (TextView) require(rootView, R.id.user_image_initials),
                (ImageView) require(rootView, R.id.user_image_picture));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
