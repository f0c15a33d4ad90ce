/*
 * Builds the observable that loads a chat's messages, and the index chooses the path. Variant 0
 * takes a party and a file list and combines a page observable built from them with the
 * replied-message prefetch. Other indices request the chat's first page, pass it through a
 * presenter function, and wrap the result as an observable.
 */
package app.chat2

import app.reactive.completable.CompletableFrom
import com.telvafen.myphone.proto.ChatPartyInfo
import io.reactivex.rxjava3.functions.Function
import rxobservable.ObservableFactory
import rxobservable.ObservableOperator
import rxsingle.SingleOperator
import rxtasks.AndThenObservable
import support.PageCallable

class ChatLoadingFunction(
    private val presenter: ChatMessagesPresenter,
    private val chat: ChatInfo,
    private val index: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        when (index) {
            0 -> {
                // The pair must arrive party first, which matches ParticipantPairMapper variant 0.
                val (party, files) = value as Pair<ChatPartyInfo, List<*>>
                val presenter = presenter
                // The prefetch is MessagePageSupplier variant 0. It loads the messages that loaded
                // messages reply to.
                val prefetch = CompletableFrom(1, MessagePageSupplier(presenter, chat, 0))
                val page = PageCallable(presenter, chat, files, party, 7)
                val pageObservable = ObservableFactory(2, page)
                return AndThenObservable(pageObservable, 2, prefetch)
            }
            else -> {
                val presenter = presenter
                // loadMessages is called without an anchor ID here, unlike the next-page request,
                // which passes the oldest message's ID.
                val page = presenter.messageRequests.loadMessages(chat).map(PageMappers.initialPage)
                val observable = SingleOperator(page, PresenterFunctions(presenter, 4), 1).toObservable()
                return ObservableOperator(observable, 2)
            }
        }
    }
}
