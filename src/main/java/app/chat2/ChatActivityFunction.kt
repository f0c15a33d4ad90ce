package app.chat2

import app.activity.ChatActivityMatcher
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * One stage of a chat's activity stream, picked by [kind]: the even kinds 0, 2, 5 and 7 keep the
 * events that concern the matcher's chat (Predicate); the kinds 1, 3, 4, 6 and 8 hand the kept
 * event on as the chat's activity (Function).
 */
class ChatActivityFunction(private val matcher: ChatActivityMatcher, private val kind: Int) :
    Predicate<Any>, Function<Any, Any> {

    override fun test(t: Any): Boolean = when (kind) {
        0, 2, 5, 7 -> matcher.matches(t)
        else -> throw IllegalStateException("Chat activity kind $kind is no filter")
    }

    override fun apply(t: Any): Any = when (kind) {
        1, 3, 4, 6, 8 -> t
        else -> throw IllegalStateException("Chat activity kind $kind is no mapper")
    }
}
