package state

import com.telvafen.myphone.proto.ChatMessage

/** Orders chat messages by their id, oldest first. */
class MessageIdComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = (a as ChatMessage).id.compareTo((b as ChatMessage).id)
}
