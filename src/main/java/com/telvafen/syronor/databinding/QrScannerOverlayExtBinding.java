/*
 * Binds a layout that is inflated into an existing parent, exposing that parent as root and the
 * title text view inside it. There is no standalone form: inflate attaches the layout's views to
 * the given parent, and bind then searches that parent.
 */
package com.telvafen.syronor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The views QrScannerOverlay inflates into itself: the title above the scanning frame.
 */
public final class QrScannerOverlayExtBinding implements ViewBinding {
    public final View root;
    public final TextView titleTextView;

    private QrScannerOverlayExtBinding(View root, TextView titleTextView) {
        this.root = root;
        this.titleTextView = titleTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static QrScannerOverlayExtBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a parent and no attach flag the inflater adds the views to parent, so the binding's
        // root is parent itself, not a new view; a null parent makes bind fail.
        inflater.inflate(R.layout.qr_scanner_overlay_ext, parent);
        return bind(parent);
    }

    public static QrScannerOverlayExtBinding bind(View rootView) {
        return new QrScannerOverlayExtBinding(
                (View) rootView,
                (TextView) require(rootView, R.id.title_text_view));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
