/*
 * Serves two stream stages of the queue screen. As a BiFunction it shows the toggle-all control
 * only when the agent state allows it and the Agents tab is selected. As a Function it applies
 * call history data: it stops the refresh indicator and sets the search view mode. Unless the same
 * list is already shown in default mode, it then chains the adapter update into a
 * TopScrollOnShowConsumer.
 */
package app.agentlist

import android.view.View
import app.callhistory.CallHistoryListData
import com.telvafen.syronor.queues.QueueManagementFragment
import com.telvafen.widget.SearchLayoutView
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

class QueueDataObserver(private val fragment: QueueManagementFragment) :
    BiFunction<Any, Any, Any>, Function<Any, Any> {
    override fun apply(agentListData: Any, currentTab: Any): Any {
        val state = agentListData as AgentListData
        val tab = currentTab as ControllerLogTag

        with(fragment.binding!!) {
            ltToggleAll.visibility =
                if (state.showToggleAll && tab == ControllerLogTag.Agents) View.VISIBLE else View.GONE
        }

        return Unit
    }

    override fun apply(t1: Any): Any {
        val data = t1 as CallHistoryListData

        fragment.logger.run {
            d { "setData: type = ${data.type}, count = ${data.items.size}, viewMode = ${data.viewMode}" }
        }

        with(fragment.binding!!) {
            ltCalls.setRefreshing(false)
            searchLayout.setViewMode(data.viewMode)

            // True when the adapter's profile or list type differs from the incoming data.
            val state =
                fragment.agentAdapter?.state?.profileGuid != data.profileGuid || fragment.agentAdapter?.state?.type != data.type
            // Same list already shown in default mode: nothing to update
            if (data.viewMode == SearchLayoutView.ViewMode.Default && !state) {
                return D7.j_2.V
            }
            // Captured before the update so the later scroll restore knows where the list started.
            val wasAtTop = recyclerView.computeVerticalScrollOffset() == 0
            fragment.agentAdapter?.let {
                return D7.f_2(5, I7.d_2(it.updateData(data), TopScrollOnShowConsumer(fragment, wasAtTop), 3))
            }
        }
        return D7.j_2.V
    }
}
