/*
 * Keeps the keypad number screen's root and its five child views, each found once and typed. The
 * @JvmField fields and the @JvmStatic companion functions let Java callers read the views as plain
 * fields and call KeypadScreenBinding.inflate or bind directly. bind requires every child, and
 * inflate always goes through bind.
 */
package com.telvafen.syronor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.telvafen.syronor.R
import com.telvafen.widget.UserInput

/**
 * The views of the keypad's number screen (R.layout.keypad_screen) that KeypadScreen reads: the
 * number field, the delete button, the caller's name and the extension status (text and icon).
 */
class KeypadScreenBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val btnDel: ImageButton,
    @JvmField val statusIcon: ImageView,
    @JvmField val statusText: TextView,
    @JvmField val userInput: UserInput,
    @JvmField val userName: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): KeypadScreenBinding {
            val root = inflater.inflate(R.layout.keypad_screen, parent, false)
            if (attachToParent) {
                // With a null parent nothing is added, even when attachToParent is true. No error
                // is raised in that case.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): KeypadScreenBinding {
            // T is inferred from the constructor parameter at each call, so a view of the wrong
            // type fails with ClassCastException where it is passed. The lookups run in argument
            // order, and the first missing id throws.
            fun <T : View> required(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return KeypadScreenBinding(
                rootView as LinearLayout,
                required(R.id.btn_del),
                required(R.id.status_icon),
                required(R.id.status_text),
                required(R.id.user_input),
                required(R.id.user_name),
            )
        }
    }
}
