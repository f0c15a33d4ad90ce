package app.chat2

import android.util.Size
import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * The message list's small stream steps, one class for several: [kind] picks the behaviour, as a
 * predicate (viewport and visibility checks) or a function (visibility to an update, a server
 * reply to the conversation it names).
 */
class ChatFunctions(@JvmField val kind: Int) : Function<Any, Any>, Predicate<Any>, io.reactivex.rxjava3.functions.Supplier<Any> {

    /** Kind 1 as the value of a request that ended well (the transfer screen's: done, nothing more). */
    override fun get(): Any = when (kind) {
        1 -> Unit
        else -> throw IllegalStateException("ChatFunctions kind $kind gives no value")
    }

    override fun apply(t: Any): Any = when (kind) {
        // The reply to a conversation request: its conversation, empty when the reply has none.
        1 -> ChatFunction.ITEM_3.apply(t as GenericMessage)
        // The list became visible: the messages are to be refreshed.
        else -> {
            t as Boolean
            UpdateStatus.Update
        }
    }

    override fun test(t: Any): Boolean = when (kind) {
        // Only a laid-out viewport (both sides above zero) asks for messages.
        0 -> (t as Size).let { it.width > 0 && it.height > 0 }
        // Passes while the list is visible.
        else -> t as Boolean
    }

    companion object {
        @JvmField val VIEWPORT_SIZE_CHECK = ChatFunctions(0)
        @JvmField val VISIBLE_CHECK = ChatFunctions(2)
        @JvmField val VISIBLE_MAPPER = ChatFunctions(3)
    }
}
