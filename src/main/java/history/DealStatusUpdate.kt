package history

import app.callhistory.CallHistoryService
import app.callhistory.CallHistoryStatus
import io.reactivex.rxjava3.functions.Action

/**
 * Run once the server has taken a queue call's new dealing status (kind 0): the change goes out
 * on the service's update stream as a (call id, status) pair, so open lists show it.
 */
class DealStatusUpdate(
    val service: CallHistoryService,
    val queueCallId: Int,
    val dealingStatus: CallHistoryStatus,
    val kind: Int
) : Action {
    override fun run() {
        service.updateSubject.onNext(Pair(queueCallId, dealingStatus))
    }
}
