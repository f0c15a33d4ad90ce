/*
 * Loads a chat from the first value of a state stream: kind 0 passes it to MappedMaybe with
 * ChatActionHandler kind 2 and reports errors to DiffEventConsumer 25, any other kind uses handler
 * kind 3 and consumer 26. A state that ends without a value completes the Maybe empty, and
 * onTerminateDetach drops the upstream and downstream references once it terminates or is
 * disposed.
 */
package app.chat2

import io.reactivex.rxjava3.core.MaybeSource
import app.reactive.maybe.MappedMaybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import com.telvafen.syronor.chats.ChatFragment

class ChatLoader(
    private val state: Observable<*>,
    private val fragment: ChatFragment,
    private val kind: Int
) : Function<Unit, MaybeSource<Any>> {
    override fun apply(unit: Unit): MaybeSource<Any> {
        when (kind) {
            0 -> {
                val source = state.firstElement()
                val loader = MappedMaybe(source, ChatActionHandler(fragment, 2), 0)
                val peek = loader.doOnError(DiffEventConsumer(fragment, 25))
                return peek.onTerminateDetach()
            }
            else -> {
                val source = state.firstElement()
                val loader = MappedMaybe(source, ChatActionHandler(fragment, 3), 0)
                val peek = loader.doOnError(DiffEventConsumer(fragment, 26))
                return peek.onTerminateDetach()
            }
        }
    }
}
