package com.telvafen.syronor14.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor14.R;

/**
 * The views of view_user_image that UserImage reads: the coloured ring around the picture, the
 * status icon, the initials shown when there is no picture and the picture.
 */
public final class ViewUserImageBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView userImageRing;
    public final ImageView userImageStatus;
    public final TextView userImageInitials;
    public final ImageView userImagePicture;

    private ViewUserImageBinding(FrameLayout root, ImageView userImageRing, ImageView userImageStatus, TextView userImageInitials, ImageView userImagePicture) {
        this.root = root;
        this.userImageRing = userImageRing;
        this.userImageStatus = userImageStatus;
        this.userImageInitials = userImageInitials;
        this.userImagePicture = userImagePicture;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** The initials label (user_image_initials) under the name the developer screen reads. */
    public TextView getLblInitials() {
        return userImageInitials;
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
