/*
 * Dispatches a long press to one of five actions chosen by the integer kind, casting the untyped
 * target to the receiver that action needs; a target of any other type throws ClassCastException.
 */
package app.tasks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvafen.syronor.profiles.ProfilesDialogFragment

// Long-click handler whose behaviour is selected by [kind].
class ActionLongClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (kind) {
            0 -> {
                val screen = target as com.telvafen.syronor.dialer.keypad.KeypadScreen
                com.telvafen.syronor.dialer.keypad.KeypadScreen.clearNumberInput(screen)
            }
            1 -> {
                val view = target as com.telvafen.syronor.dialer.keypad.KeypadView
                view.digitLongClicks.onNext(app.desktop.DialpadDigit.Plus)
            }
            2 -> {
                val holder = target as app.profiles.ProfileViewHolder
                val root = holder.binding.root
                holder.clickListener.invoke(root)
            }
            3 -> {
                val fragment = target as ProfilesDialogFragment
                val activity = fragment.activity
                // Kind 3 does nothing while the fragment has no activity; once it has one, binding
                // must be non-null or the !! throws.
                if (activity != null) {
                    val binding = fragment.binding!!
                    activity.openContextMenu(binding.contextMenuAnchor as ConstraintLayout)
                }
            }
            else -> {
                val fragment = target as com.telvafen.syronor.DesktopFragmented
                fragment.longClicks.onNext(Unit)
            }
        }
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click for it.
        return true
    }
}
