/*
 * Maps a String in an RxJava stream: count 0 pairs it with the contact's name, and any other count
 * appends the contact's extNumber.
 */
package app.chat2

import app.chats.data.ChatParticipantInfo
import io.reactivex.rxjava3.functions.Function

class ContactLookupMapper(
    val contact: ChatParticipantInfo,
    val count: Int
) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        return when (count) {
            0 -> Pair(input as String, contact.name)
            else -> {
                (input as String) + contact.extNumber
            }
        }
    }
}
