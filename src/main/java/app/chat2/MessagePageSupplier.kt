/*
 * Supplies the reactive work for three chat-paging tasks chosen by index, all reading the
 * presenter's messages state. Variant 0 gathers the reply targets of loaded messages that pass a
 * presenter filter and loads them by ID, falling back to an empty list on error. It hands the
 * result and the requested IDs to a presenter callback and completes without a value. Variant 1
 * requests the page before the oldest loaded message. Other indices refresh: they do nothing
 * before initialization, load the initial page when no messages are loaded, and otherwise reload
 * from the newest message after the connection's next refresh trigger.
 */
package app.chat2

import adapters.RefreshResultMapper
import app.desktop.LogLevel
import core.PairedCallback
import flows.RefreshFunction
import handlers.PresenterPredicate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier
import rxchain.FlatMapOperator
import operators.EmptyObservable
import rxobservable.FirstElementSingle
import rxobservable.ObservableOperator
import rxops.SourceFunctionOperator
import rxsingle.SingleOperator
import app.util.RxHelpers

// index picks which of the supplier variants runs
class MessagePageSupplier(
    private val presenter: ChatMessagesPresenter,
    private val chat: ChatInfo,
    private val index: Int
) : Supplier<Any> {
    override fun get(): Any {
        when (index) {
            0 -> {
                // toSet drops duplicate IDs, so a message replied to several times is requested
                // once. Even an empty set is still passed to loadMessagesByIds.
                val replied = presenter.messagesState.messages.asSequence()
                    .mapNotNull(MessageLambdas.repliedMessageId)
                    .filter(PresenterPredicate(28, presenter))
                    .toSet()
                val tag = presenter.logTag()
                val level = LogLevel.Debug
                val log = presenter.log
                if (log.minLevel <= level) {
                    log.printer.print(level, tag, "prefetching replied messages $replied")
                }
                val request = presenter.messageRequests.loadMessagesByIds(chat, replied)
                val safe = SingleOperator(request, PresenterFunctions(presenter, 2), 1)
                    .onErrorReturnItem(emptyList<Any>())
                val handled = SingleOperator(safe, PairedCallback(presenter, 6, replied), 3)
                // ignoreElement drops the emitted value, so callers see only completion or an
                // error.
                return handled.ignoreElement()
            }
            1 -> {
                // The first message in state is the paging anchor, and fromId is -1 when none are
                // loaded. For example, messages with IDs 40, 41 and 42 give fromId 40.
                val oldest = presenter.messagesState.messages.firstOrNull()
                val fromId = if (oldest != null) oldest.id else -1
                val tag = presenter.logTag()
                val level = LogLevel.Debug
                val log = presenter.log
                if (log.minLevel <= level) {
                    log.printer.print(level, tag, "requesting the next page from ID = $fromId")
                }
                val page = presenter.messageRequests.loadMessages(chat, fromId).map(PageMappers.nextPage)
                val observable = SingleOperator(page, PresenterFunctions(presenter, 3), 1).toObservable()
                return ObservableOperator(observable, 2)
            }
            else -> {
                val state = presenter.messagesState
                val initialized = state.isInitialized
                val log = presenter.log
                val result: Observable<*>
                if (!initialized) {
                    val tag = presenter.logTag()
                    val level = LogLevel.Debug
                    if (log.minLevel <= level) {
                        log.printer.print(level, tag, "requested a refresh, skipping because not initialized")
                    }
                    // The empty observable completes at once, so a refresh before initialization
                    // emits nothing.
                    result = EmptyObservable.INSTANCE
                } else {
                    val messages = state.messages
                    val size = messages.size
                    if (size == 0) {
                        val tag = presenter.logTag()
                        val level = LogLevel.Debug
                        if (log.minLevel <= level) {
                            log.printer.print(level, tag, "requested a refresh, getting the initial page instead")
                        }
                        // A refresh on an initialized but empty list falls back to loading the
                        // initial page.
                        result = presenter.requestInitialPage(chat)
                    } else {
                        val tag = presenter.logTag()
                        val level = LogLevel.Debug
                        if (log.minLevel <= level) {
                            log.printer.print(level, tag, "requesting a refresh")
                        }
                        // The last message is the refresh anchor. For example, with IDs 40, 41 and
                        // 42 the anchor is 42 and the size passed on is 3.
                        val newest = messages.last()
                        // The cast throws ClassCastException if the request service is not a
                        // ChatConnection.
                        val updates = RxHelpers.asObservable((presenter.messageRequests.service as ChatConnection).updates)
                            .map(ConnectionLambdas.refreshTrigger)
                        // Only the first refresh trigger is used. RefreshFunction then loads from
                        // the newest message.
                        val first = FirstElementSingle(updates)
                        val loaded = SourceFunctionOperator(first, RefreshFunction(presenter, chat, newest, 8), 3)
                        // The mapper gets the message count captured when the refresh started, not
                        // when the result arrives.
                        result = FlatMapOperator(loaded, 1, RefreshResultMapper(presenter, chat, size, 11))
                    }
                }
                return result
            }
        }
    }
}
