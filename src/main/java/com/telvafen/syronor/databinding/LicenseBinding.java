/*
 * Wraps the licence layout's root scroll view and its text view so callers reach both without
 * their own lookups. Both inflate forms end in bind, which casts the root and finds the child,
 * failing at once if the layout lacks it.
 */
package com.telvafen.syronor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The licence screen (LicenseFragment): the text view that shows the licence.
 */
public final class LicenseBinding implements ViewBinding {
    public final ScrollView root;
    public final TextView licenseView;

    private LicenseBinding(ScrollView root, TextView licenseView) {
        this.root = root;
        this.licenseView = licenseView;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    public static LicenseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LicenseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the layout's own root is what gets bound; when
        // attachToParent is true the root is added by hand, and a null parent then fails at
        // addView.
        View rootView = inflater.inflate(R.layout.fragment_license, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static LicenseBinding bind(View rootView) {
        return new LicenseBinding(
                (ScrollView) rootView,
                (TextView) require(rootView, R.id.textView));
    }

    /**
     * A missing view throws with its ID's resource name instead of leaving a null field.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
