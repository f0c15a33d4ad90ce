package history

import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.functions.Function

/**
 * Steps of CallHistoryManager's page loads, by kind; kind 1 takes the server's answer to a page
 * request to the records it carries (queue call records for the abandoned list, call history
 * records otherwise). An answer without records gives an empty list.
 */
class PresenterFunction(val owner: CallHistoryPresenter, val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        val message = value as GenericMessage
        val queueCalls = message.queueCalls.recordsList
        return if (queueCalls.isNotEmpty()) queueCalls.toList() else message.callHistory.recordsList.toList()
    }
}
