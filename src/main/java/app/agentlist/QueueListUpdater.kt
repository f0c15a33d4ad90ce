/*
 * Applies a mapped queue list result to the fragment: it sets the search layout's view mode, then
 * diffs the old and new rows and dispatches the changes to the adapter.
 */
package app.agentlist

import androidx.recyclerview.widget.DiffUtil
import app.dispatch4.ContactDiffCallback
import com.telvafen.syronor.queues.QueueListFragment
import io.reactivex.rxjava3.functions.Consumer

class QueueListUpdater(private val fragment: QueueListFragment) :
    Consumer<QueueListPresenterResult> {

    override fun accept(data: QueueListPresenterResult) {
        fragment.binding!!.apply {
            searchLayout.setViewMode(data.viewMode)
        }
        fragment.adapter?.apply {
            val diff = DiffUtil.calculateDiff(
                ContactDiffCallback(1, items, data.items)
            )
            // Items are replaced before dispatch so the adapter's counts match the changes it is
            // notified of.
            items = data.items
            diff.dispatchUpdatesTo(this)
        }
    }
}
