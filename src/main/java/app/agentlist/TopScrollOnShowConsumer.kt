/*
 * Receives a Boolean after an adapter update. When it is true, this posts a PendingScrollRestore
 * so the scroll check runs later on the recycler view's message queue.
 */
package app.agentlist

import com.telvafen.syronor.queues.QueueManagementFragment
import io.reactivex.rxjava3.functions.Consumer

class TopScrollOnShowConsumer(val fragment: QueueManagementFragment, private val wasAtTop: Boolean) :
    Consumer<Any> {
    override fun accept(t: Any) {
        val hasItems = t as Boolean
        if (!hasItems) {
            return
        }
        val binding = fragment.binding!!
        binding.recyclerView.post(PendingScrollRestore(fragment, wasAtTop))
    }
}
