package app.chat2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the first history page of [chat] into the history events that ChatPresenter.watchMessages
 * scans: the page itself, then older pages of [pageSize] messages, one after the other, while the
 * last page came back full and fewer than [maxLoadedCount] messages are loaded.
 */
class ChatHistoryPageLoader(
    private val presenter: ChatPresenter,
    private val pageSize: Int,
    private val maxLoadedCount: Int,
    private val chat: ChatInfo
) : Function<List<ChatMessageItem>, ObservableSource<ChatUpdate>> {

    override fun apply(firstPage: List<ChatMessageItem>): ObservableSource<ChatUpdate> =
        pageEvents(firstPage, firstPage.size, firstPage.isNotEmpty())

    private fun pageEvents(page: List<ChatMessageItem>, loaded: Int, full: Boolean): Observable<ChatUpdate> {
        val oldest = page.minOfOrNull { it.id }
        val hasNext = full && oldest != null && pageSize > 0 && loaded < maxLoadedCount
        val event: ChatUpdate = MessagesResult(page, page.maxOfOrNull { it.id }, hasNext)
        if (!hasNext) return Observable.just(event)
        val next = presenter.chatService.getMessagesPage(chat, pageSize, oldest!!)
            .flatMapObservable { older -> pageEvents(older, loaded + older.size, older.size >= pageSize) }
        return Observable.just(event).concatWith(next)
    }
}
