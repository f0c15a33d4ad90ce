package app.actions

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.callhistory.CallHistoryPresentationItem
import app.callhistory.CallHistoryStatus
import com.telvafen.syronor.callhistory.CallHistoryAdapter

/**
 * A popup menu's item click listener; the selector picks what a click does with the owner and
 * the payload. 24: the call history status menu, whose chosen status goes with the row's item to
 * the adapter's status changes.
 */
class MultiListener(
    val owner: Any,
    val selector: Int,
    val payload: Any
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (selector) {
            24 -> {
                // The menu's three entries, one for each status a queue call can be given.
                val status = when (item.itemId) {
                    2131362576 -> CallHistoryStatus.NotDealt
                    2131362574 -> CallHistoryStatus.Skipped
                    2131362575 -> CallHistoryStatus.Done
                    else -> return false
                }
                (owner as CallHistoryAdapter).statusChanges.accept(Pair(payload as CallHistoryPresentationItem, status))
                return true
            }
            else -> return false
        }
    }
}
