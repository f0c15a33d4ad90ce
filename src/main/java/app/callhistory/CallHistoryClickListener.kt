/*
 * Handles a click on a call-history row, with the mode given at construction picking the response.
 * Mode 0 pushes the clicked view and item onto the adapter's delete stream, mode 1 opens a popup
 * menu of status actions, and any other mode sends the adapter's SMS stream a chat action built
 * from the item.
 */
package app.callhistory

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.actions.MultiListener
import com.telvafen.syronor.callhistory.CallHistoryAdapter
import com.telvafen.syronor.callhistory.CallHistoryContract

class CallHistoryClickListener(
    val adapter: CallHistoryAdapter,
    val type: CallHistoryPresentationItem,
    val mode: Int
) : View.OnClickListener {

    /**
     * Swaps the argument order and fixes mode to 1, so every listener made this way opens the
     * popup.
     */
    constructor(type: CallHistoryPresentationItem, adapter: CallHistoryAdapter) : this(adapter, type, 1)

    override fun onClick(view: View) {
        when (mode) {
            0 -> adapter.deleteClicks.onNext(Pair(view, type))
            1 -> handleClick(view)
            else -> {
                val action = CallHistoryContract.Action.Chat(type.chatAddress, type.displayName)
                adapter.smsClicks.onNext(action)
            }
        }
    }

    private fun handleClick(view: View) {
        val context = view.context
        val popup = PopupMenu(context, view)
        popup.setForceShowIcon(true)
        popup.menuInflater.inflate(2131689472, popup.menu)

        // The entry for the item's current status is hidden; a missing status is rejected.
        val hiddenItemId = when (type.status?.ordinal) {
            0 -> 2131362576
            1 -> 2131362574
            2 -> 2131362575
            else -> throw NoWhenBranchMatchedException()
        }
        // findItem can return null, and then no entry is hidden.
        popup.menu.findItem(hiddenItemId)?.isVisible = false

        popup.setOnMenuItemClickListener(MultiListener(adapter, 24, type))
        popup.show()
    }
}
