package historytasks

import app.callhistory.CallHistoryService
import app.callhistory.CallHistoryType2
import com.telvafen.myphone.proto.CallHistoryType
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.RequestCallHistory
import com.telvafen.myphone.proto.RequestQueueCalls
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Asks the server for one page of history once the controller is ready: [pageSize] records from
 * [offset]. Abandoned calls are queue calls and come from the queue call list; the other types
 * from the call history of that kind. The search text is matched on the device, after loading.
 */
class PageRequestFunction(
    val service: CallHistoryService,
    val type: CallHistoryType2,
    val offset: Int,
    val pageSize: Int,
    val requestedSearch: String?
) : Function<Any, SingleSource<GenericMessage>> {

    override fun apply(ready: Any): SingleSource<GenericMessage> {
        if (type == CallHistoryType2.Abandoned) {
            val builder = RequestQueueCalls.newBuilder()
            builder.copyOnWrite()
            RequestQueueCalls.setRecordLimit(builder.instance as RequestQueueCalls, pageSize)
            RequestQueueCalls.setRecordOffset(builder.instance as RequestQueueCalls, offset)
            return service.controller.send(builder.build())
        }
        val builder = RequestCallHistory.newBuilder()
        builder.copyOnWrite()
        val request = builder.instance as RequestCallHistory
        RequestCallHistory.setCallType(request, when (type) {
            CallHistoryType2.Missed -> CallHistoryType.Missed
            CallHistoryType2.Received -> CallHistoryType.Received
            CallHistoryType2.Outgoing -> CallHistoryType.Outgoing
            else -> CallHistoryType.AllCalls
        })
        RequestCallHistory.setRecordLimit(request, pageSize)
        RequestCallHistory.setRecordOffset(request, offset)
        return service.controller.send(builder.build())
    }
}
