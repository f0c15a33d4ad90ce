/*
 * Makes a stretch of text clickable, running the wrapped wizard action on each tap.
 */
package app.ui

import android.text.style.ClickableSpan
import android.view.View

internal class ActionSpan(private val action: WizardFragmentAction) : ClickableSpan() {
    override fun onClick(widget: View) {
        action.invoke()
    }
}
