/*
 * Runs as an Action that asks the manager to reload by pushing Unit into its refreshRequests
 * stream.
 */
package app.callhistory

import io.reactivex.rxjava3.functions.Action
import com.telvafen.syronor.callhistory.CallHistoryManager

internal class CallHistoryRefreshTask(
    val owner: CallHistoryManager, val id: Int
) : Action {

    override fun run() {
        when (id) {
            0 -> owner.refreshRequests.onNext(Unit)
            else -> owner.refreshRequests.onNext(Unit)
        }
    }

}
