/*
 * Applies an emitted AgentListData to the queue screen by setting the agents layout's view mode,
 * then swapping the adapter's agent list and dispatching a DiffUtil result so only changed rows
 * are redrawn.
 */
package app.agentlist

import androidx.recyclerview.widget.DiffUtil
import app.dispatch4.ContactDiffCallback
import com.telvafen.syronor.queues.QueueManagementFragment
import io.reactivex.rxjava3.functions.Consumer

class AgentListConsumer(private val fragment: QueueManagementFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        val event = t as AgentListData

        with(fragment.binding!!) {
            ltAgents.viewMode = event.viewMode

            fragment.agentAdapter?.apply {
                val newItems = event.agents
                // The diff has to read the old agentItems before they are replaced on the next
                // line.
                val calculateDiff =
                    DiffUtil.calculateDiff(ContactDiffCallback(0, agentItems, newItems))
                this.agentItems = newItems
                calculateDiff.dispatchUpdatesTo(this)
            }
        }
    }
}
