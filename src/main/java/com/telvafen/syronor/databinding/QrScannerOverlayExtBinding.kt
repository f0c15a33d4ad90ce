package com.telvafen.syronor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.telvafen.syronor.R

/**
 * The views that QrScannerOverlay merges into itself (R.layout.qr_scanner_overlay_ext): the title
 * above the scanning window.
 */
class QrScannerOverlayExtBinding private constructor(
    private val rootView: View,
    @JvmField val titleTextView: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** The layout is a merge: its views go straight into [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): QrScannerOverlayExtBinding {
            inflater.inflate(R.layout.qr_scanner_overlay_ext, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): QrScannerOverlayExtBinding {
            val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.title_text_view)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.title_text_view))
            return QrScannerOverlayExtBinding(rootView, title)
        }
    }
}
