/*
 * Bundles stream functions chosen by kind: reading the last-first flag from system parameters,
 * mapping a phone state's queue stats, and filtering queue items by search text.
 */
package app.agentlist

import app.chats.data.MyPhoneState
import app.dialog.NumberParser
import app.presence.QueueStatMapper
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

class QueueSearchFunctions(val kind: Int) : Function<Any, Any>,
	BiFunction<List<QueueItem>, String, QueueData> {
	override fun apply(input: Any): Any =
		when (kind) {
			0 -> (input as ResponseSystemParameters).isLastFirst
			else -> {
				val state = input as MyPhoneState
				state.queueStates
					.map(QueueStatMapper(state, 1))
			}
		}

	/**
	 * A blank search returns the list unfiltered, and the search text is carried into QueueData
	 * either way.
	 */
	override fun apply(response: List<QueueItem>, search: String) =
		QueueData(if (search.isNotBlank()) {
			// Every number found in the search must occur in an item's number or name, ignoring
			// case. If none are found, the whole list passes.
			val filters = NumberParser.findPhoneNumbers(search)
			response.filter {
				filters.isEmpty() || filters.all { filter ->
					it.number.indexOf(filter, ignoreCase = true) >= 0
					|| it.name.indexOf(filter, ignoreCase = true) >= 0
				}
			}
		} else response, search)

	companion object {
		val PARAMETERS_EXTRACTOR = QueueSearchFunctions(0)
		val STATE_QUEUES = QueueSearchFunctions(1)
		val FILTER_QUEUES = QueueSearchFunctions(2)
	}
}
