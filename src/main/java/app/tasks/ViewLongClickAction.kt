/*
 * Handles long presses for three receivers chosen by type, each taken from the untyped container
 * and child pair. It emits a keypad button press, opens a presence context menu, or copies a badge
 * value to the clipboard.
 */
package app.tasks

import android.view.View
import app.contactbadge.BaseBadgeViewHolder
import com.telvafen.syronor.dialer.keypad.KeypadView
import com.telvafen.syronor.presence.PresenceFragment

// Long-click handler whose behaviour is selected by [type].
class ViewLongClickAction(
    @JvmField val container: Any,
    @JvmField val type: Int,
    @JvmField val child: Any
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (type) {
            0 -> {
                val screen = container as KeypadView
                val buttonType = child as KeypadView.ButtonType
                screen.buttonLongClicks.onNext(buttonType)
            }
            1 -> {
                val fragment = this.container as PresenceFragment
                val params = this.child as app.presence.ContextMenuParams
                // Does nothing while the fragment has no activity.
                fragment.activity?.openContextMenu(params.menuButton)
            }
            else -> {
                val holder = this.container as BaseBadgeViewHolder
                val value = this.child as String
                holder.clipboardService.copyToClipboard(value)
            }
        }
        // Consumes the long press for every type.
        return true
    }
}
