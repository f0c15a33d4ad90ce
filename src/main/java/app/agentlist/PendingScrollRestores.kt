package app.agentlist

import androidx.recyclerview.widget.RecyclerView
import com.telvafen.syronor.callhistory.CallHistoryFragment
import com.telvafen.syronor.voicemails.VoicemailsFragment

/**
 * The scroll restore of another list, picked by kind: 2 the voicemail list, 3 the call history
 * list. Like the queue list's, it scrolls back to the top only if the list was at the top before
 * the update and has since moved.
 */
fun PendingScrollRestore(fragment: Any, wasAtTop: Boolean, kind: Int): Runnable = Runnable {
    // The view may be gone before this posted runnable runs; then there is nothing to restore.
    val list: RecyclerView? = when (kind) {
        2 -> (fragment as VoicemailsFragment).binding?.list as RecyclerView?
        3 -> (fragment as CallHistoryFragment).let { if (it.view != null) it.binding.list else null }
        else -> throw IllegalArgumentException("unknown scroll restore kind $kind")
    }
    if (list != null && list.computeVerticalScrollOffset() != 0 && wasAtTop) {
        list.layoutManager?.scrollToPosition(0)
    }
}
