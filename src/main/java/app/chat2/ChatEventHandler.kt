/*
 * Maps values in the chat pipeline to the next reactive step, and the constructor index chooses
 * which variant runs. Variant 0 receives a chat update paired with a flag and turns it into a
 * completable that applies the update to the presenter. Variant 2 maps party updates with a file
 * list and a party. Variant 3 takes the first connection state and flat-maps it into a page
 * function. Any other index, including 1, logs that the chat became a group and returns NoChange.
 * The predicate ignores its input and lets values through only once the messages state is
 * initialized, which variant 0 sets when it sees Initialize.
 */
package app.chat2

import app.chat2.PresenterAction
import app.desktop.LogLevel
import com.telvafen.myphone.proto.ChatPartyInfo
import core.PairedMapper
import handlers.UpdateCallable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import pages.PageFunction
import rxchain.FlatMapOperator
import rxobservable.FirstElementSingle
import app.reactive.completable.CompletableFrom
import support.CapturedCallable
import tasks.NoChangeAction

// index picks which of the function variants runs
class ChatEventHandler(
    private val presenter: ChatMessagesPresenter,
    private val index: Int
) : Function<Any, Any>, Predicate<Any> {
    override fun apply(value: Any): Any {
        when (index) {
            0 -> {
                val (update, initializedFlag) = value as Pair<ChatUpdate, Boolean?>
                // The non-null assertion throws NullPointerException if the paired flag is null.
                // Only the MessagesUpdate and NewMessages2 handlers receive the flag.
                val wasInitialized = initializedFlag!!
                val presenter = presenter
                return when (update) {
                    is Initialize -> {
                        // The flag is set when the update is mapped, not when the returned
                        // completable runs. From this point test() starts passing values.
                        presenter.messagesState.isInitialized = true
                        CompletableFrom(1, CapturedCallable(presenter, 17, update))
                    }
                    is History -> CompletableFrom(1, CapturedCallable(presenter, 15, update))
                    is TailUpdate -> CompletableFrom(1, CapturedCallable(presenter, 14, update))
                    is MessagesUpdate -> CompletableFrom(1, UpdateCallable(presenter, update, wasInitialized, 3))
                    is PrefetchedUpdate -> CompletableFrom(1, CapturedCallable(update, 16, presenter))
                    is NewMessages2 -> CompletableFrom(1, UpdateCallable(presenter, update, wasInitialized, 2))
                    is MessageRead -> CompletableFrom(1, PresenterAction(presenter, 28, update))
                    is FileProgress -> CompletableFrom(1, PresenterAction(presenter, 26, update))
                    is MessageEdited -> CompletableFrom(1, PresenterAction(presenter, 27, update))
                    // NoChange and every update type not listed above map to the same no-change
                    // action.
                    NoChange -> CompletableFrom(1, NoChangeAction(21, presenter))
                    // The other update families (results, replacements, statuses) change nothing here.
                    else -> CompletableFrom(1, NoChangeAction(21, presenter))
                }
            }
            2 -> {
                val (files, party) = value as Pair<List<*>, ChatPartyInfo>
                val presenter = presenter
                return presenter.partyUpdates.map(PairedMapper(files, 13, party))
            }
            3 -> {
                val intValue = (value as Number).toInt()
                val presenter = presenter
                val first = FirstElementSingle(presenter.messageRequests.connectionState)
                // FirstElementSingle keeps only the first connection-state emission, so the page
                // function runs once per call rather than on every state change.
                return FlatMapOperator(first, 2, PageFunction(presenter, intValue, 13))
            }
            else -> {
                val presenter = presenter
                val log = presenter.log
                val tag = presenter.logTag()
                val level = LogLevel.Debug
                // The message is built and printed only when Debug is enabled on this log.
                if (log.minLevel <= level) {
                    log.printer.print(level, tag, "the chat have been promoted to group")
                }
                return NoChange
            }
        }
    }

    /**
     * The value is not inspected; the result depends only on the presenter's shared messages
     * state.
     */
    override fun test(value: Any): Boolean {
        return presenter.messagesState.isInitialized
    }
}
