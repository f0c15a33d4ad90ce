/*
 * Gives typed access to the QR failure layout's root and its two buttons. inflate builds the views
 * without attaching, adds the root to the parent only when asked, then binds. bind throws when
 * either button is absent, so every binding it returns holds both.
 */
package com.telvafen.syronor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.telvafen.syronor.R

/**
 * The views of the QR failure screen (R.layout.qr_failure) that QrFailureActivity reads: the
 * button that scans again and the one that leaves for the main screen.
 */
class QrFailureBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val logcatButton: Button,
    @JvmField val termsButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): QrFailureBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QrFailureBinding {
            val root = inflater.inflate(R.layout.qr_failure, parent, false)
            if (attachToParent) {
                // The safe call means attachToParent with a null parent returns the unattached
                // root instead of throwing.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): QrFailureBinding {
            // T is inferred from each constructor argument, so a view of another class under that
            // ID fails with ClassCastException when passed to the constructor, not here.
            fun <T : View> required(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return QrFailureBinding(
                rootView as LinearLayout,
                required(R.id.logcat_button),
                required(R.id.terms_button),
            )
        }
    }
}
