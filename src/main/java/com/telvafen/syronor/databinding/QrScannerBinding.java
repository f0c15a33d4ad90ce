/*
 * Gives typed access to the QR scanner layout's root frame, its camera preview and the overlay
 * drawn over it. inflate builds the views without attaching, adds the root to the parent on
 * request, then hands it to bind. bind casts the root and finds both children by ID, so a binding
 * is created only when both exist.
 */
package com.telvafen.syronor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.qr.QrScannerOverlay;
import com.telvafen.syronor.R;

/**
 * The QR scanner screen (QrScannerActivity): the camera preview and the overlay drawn over it.
 */
public final class QrScannerBinding implements ViewBinding {
    public final FrameLayout root;
    public final PreviewView previewView;
    public final QrScannerOverlay qrScannerOverlay;

    private QrScannerBinding(FrameLayout root, PreviewView previewView, QrScannerOverlay qrScannerOverlay) {
        this.root = root;
        this.previewView = previewView;
        this.qrScannerOverlay = qrScannerOverlay;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static QrScannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QrScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching by addView rather than through the inflater keeps the layout's own root as the
        // bound view; parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(R.layout.qr_scanner, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static QrScannerBinding bind(View rootView) {
        // Requires a FrameLayout root; a view of another class under either ID throws
        // ClassCastException here.
        return new QrScannerBinding(
                (FrameLayout) rootView,
                (PreviewView) require(rootView, R.id.preview_view),
                (QrScannerOverlay) require(rootView, R.id.qr_scanner_overlay));
    }

    /**
     * findViewById searches the root and its descendants; a miss throws with the ID's resource
     * name.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
