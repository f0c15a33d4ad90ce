package app.chat2

import io.reactivex.rxjava3.functions.Function

/**
 * The conversation presenter's steps on loaded messages, chosen by kind: 2 passes the replied
 * messages on, 3 adds an older page to the store, 4 puts the first page into the store.
 */
class PresenterFunctions(private val presenter: ChatMessagesPresenter, private val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val store = presenter.messagesState
        when (kind) {
            3 -> {
                val page = value as MessagePage
                for (item in page.messages) {
                    store.insert(item, InsertPosition.EXPECTED_TOP)
                }
                store.hasMore = page.hasMore
                store.isLoading = false
            }
            4 -> {
                val page = value as MessagePage
                store.reset(page.messages, emptyList(), page.hasMore)
                store.isInitialized = true
            }
        }
        return value
    }
}
