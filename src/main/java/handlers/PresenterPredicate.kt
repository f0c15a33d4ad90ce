package handlers

import app.chat2.ChatMessagesPresenter

/**
 * Checks on the conversation presenter's state, picked by [kind]: 28 keeps a replied message id
 * only when that message is not loaded yet (neither in the list nor among the kept messages).
 */
class PresenterPredicate(private val kind: Int, private val presenter: ChatMessagesPresenter) : (Int) -> Boolean {
    override fun invoke(id: Int): Boolean {
        val store = presenter.messagesState
        return when (kind) {
            28 -> id !in store.messageIds && !store.messagesById.containsKey(id)
            else -> true
        }
    }
}
