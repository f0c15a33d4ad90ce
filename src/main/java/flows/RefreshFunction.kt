package flows

import app.chat2.ChatInfo
import app.chat2.ChatMessageItem
import app.chat2.ChatMessagesPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The load behind a refresh of the conversation, picked by [kind]: 8 (whatever the trigger) loads
 * the newest page of [chat] and keeps the messages from [newest] on, the ones the refresh can
 * add or change.
 */
class RefreshFunction(
    private val presenter: ChatMessagesPresenter,
    private val chat: ChatInfo,
    private val newest: ChatMessageItem,
    private val kind: Int,
) : Function<Any, Single<List<ChatMessageItem>>> {
    override fun apply(trigger: Any): Single<List<ChatMessageItem>> =
        presenter.messageRequests.loadMessages(chat).map { page -> page.filter { it.id >= newest.id } }
}
