package pages

import app.chat2.ChatInfo
import app.chat2.ChatMessagesPresenter
import app.chat2.PageMappers
import app.chat2.PresenterFunctions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Builds a page load of the conversation once the connection state is known, picked by [kind]:
 * 13 loads the page older than message [fromId] of the presenter's chat into its store (nothing
 * while no chat is loaded).
 */
class PageFunction(
    private val presenter: ChatMessagesPresenter,
    private val fromId: Int,
    private val kind: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        13 -> {
            val chat = presenter.pageState.value as ChatInfo?
            if (chat == null) {
                Observable.empty<Any>()
            } else {
                presenter.messagesState.isLoading = true
                presenter.messageRequests.loadMessages(chat, fromId)
                    .map(PageMappers.nextPage)
                    .map(PresenterFunctions(presenter, 3))
                    .toObservable()
            }
        }
        else -> throw IllegalArgumentException("Unknown page function $kind")
    }
}
