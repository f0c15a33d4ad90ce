/*
 * Runnable that scrolls the list back to its first row when it was at the top before an update but
 * has since moved.
 */
package app.agentlist

import com.telvafen.syronor.queues.QueueManagementFragment

class PendingScrollRestore(val fragment: QueueManagementFragment, private val wasAtTop: Boolean) :
    Runnable {
    override fun run() {
        val binding = fragment.binding
        // Does nothing when the view is gone, the list is already at offset 0, or it was not at
        // the top before.
        if (binding != null && binding.recyclerView.computeVerticalScrollOffset() != 0 && wasAtTop) {
            fragment.logger.d { "Restoring top scrolling position" }
            with(fragment.binding!!) {
                recyclerView.layoutManager?.scrollToPosition(0)
            }
        }
    }
}
