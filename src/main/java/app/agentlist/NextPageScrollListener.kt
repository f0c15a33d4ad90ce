/*
 * Asks for the next page of the fragment's list when scrolling stops near the end, by logging the
 * request and pushing a unit into the view model's scroll subject.
 */
package app.agentlist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.desktop.LogLevel
import com.telvafen.syronor.queues.QueueManagementFragment

class NextPageScrollListener(private val fragment: QueueManagementFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Without an adapter there is nothing to page, so nothing is requested.
            val adapter = fragment.agentAdapter ?: return
            val lastVisibleItemPosition =
                (fragment.binding!!.recycler.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()
            // With 20 items, stopping at position 15 or later asks for more; with no items the
            // threshold is -5, so any position, including -1 for none visible, asks.
            if (lastVisibleItemPosition >= (adapter.itemCount - 5)) {
                fragment.queueViewModel.apply {
                    val logTag = tag
                    val level = LogLevel.Info
                    if (logger.minLevel <= level) {
                        logger.output.write(level, logTag, "asked for the next calls page")
                    }
                    scrollSubject.onNext(Unit)
                }
            }
        }
    }
}
