package app.chat2

import io.reactivex.rxjava3.functions.Action

/**
 * Completion steps of the chat presenters' requests, picked by [kind]: 26, 27 and 28 put a file's
 * progress, an edit and a reception state into a ChatMessagesPresenter's message store.
 */
class PresenterAction(private val presenter: Any, private val kind: Int, private val arg: Any? = null) : Action {
    override fun run() {
        when (kind) {
            // A file's transfer progress is put into its message, in the list and among the kept ones.
            26 -> {
                val store = (presenter as ChatMessagesPresenter).messagesState
                val update = (arg as FileProgress).update
                val transform = groups.SelectorFunction<ChatMessageItem>(26, update.transfer)
                val messages = store.messages.listIterator(store.messages.size)
                while (messages.hasPrevious()) {
                    val item = messages.previous()
                    if (item.id == update.messageId) {
                        messages.set(transform(item))
                        break
                    }
                }
                store.pendingUpdates.computeIfPresent(update.messageId) { _, item -> transform(item) }
            }
            // A message whose text the user changed shows the new text.
            27 -> {
                val store = (presenter as ChatMessagesPresenter).messagesState
                val change = (arg as MessageEdited).change
                store.updateMatching(setOf(change.messageId)) { it.copy(text = change.text) }
            }
            // A recipient's reception state (delivered, read) is put into the messages it covers.
            28 -> {
                val store = (presenter as ChatMessagesPresenter).messagesState
                val update = (arg as MessageRead).update
                store.updateMessages(update.messageIds, bindings.PairedFunction<ChatMessageItem>(store, 20, update.status))
            }
            else -> throw IllegalStateException("Unknown chat presenter action $kind")
        }
    }
}
