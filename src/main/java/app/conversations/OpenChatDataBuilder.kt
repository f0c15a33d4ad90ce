package app.conversations

import app.contacts2.SelectedParticipant
import io.reactivex.rxjava3.functions.Function

/**
 * What a new chat is opened with, picked by [kind]: 10 names a direct chat by its one selected
 * participant ([data], the selection), whatever the value (the new chat's id).
 */
class OpenChatDataBuilder(val kind: Int, val data: Any) : Function<Any, Any> {
    override fun apply(value: Any): Any =
        when (kind) {
            10 -> (data as List<*>).firstOrNull()?.let { (it as SelectedParticipant).displayLabel } ?: ""
            else -> data
        }
}
