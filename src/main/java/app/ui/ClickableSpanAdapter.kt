package app.ui

import android.text.style.ClickableSpan
import android.view.View

/** A link inside a text (the wizard's licence link) that runs [action] when tapped. */
class ClickableSpanAdapter(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }
}
