package actions

import calls.ui.CallItem
import calls.ui.CallsPresentation
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a list, picked by [kind]: 1 turns the ringing calls' row items into the incoming-call
 * screen's presentation, which has calls when [calls] (all calls, DispatchHolder kind 7's
 * secondary) is not empty.
 */
class ListMapper(val kind: Int, val calls: List<*>) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(items: Any): Any = when (kind) {
        1 -> CallsPresentation(calls.isNotEmpty(), items as List<CallItem>)
        else -> throw IllegalStateException("Unknown list mapper kind $kind")
    }
}
