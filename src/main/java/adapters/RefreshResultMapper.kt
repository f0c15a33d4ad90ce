package adapters

import app.chat2.ChatInfo
import app.chat2.ChatMessageItem
import app.chat2.ChatMessagesPresenter
import app.chat2.InsertPosition
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * What a refresh's loaded messages do, picked by [kind]: 11 puts them at the bottom of the store
 * and emits how many messages the store gained over [countBefore], the count taken before loading.
 */
class RefreshResultMapper(
    private val presenter: ChatMessagesPresenter,
    private val chat: ChatInfo,
    private val countBefore: Int,
    private val kind: Int,
) : Function<Any, Observable<Int>> {
    override fun apply(loaded: Any): Observable<Int> {
        val store = presenter.messagesState
        for (item in loaded as List<*>) {
            store.insert(item as ChatMessageItem, InsertPosition.EXPECTED_BOTTOM)
        }
        return Observable.just(store.messages.size - countBefore)
    }
}
