package app.chat2

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Loads of the chat presenter, built when subscribed, picked by [kind]: 2 follows the message
 * history of [chat] from its newest message.
 */
class PresenterTask(private val chat: ChatInfo, private val presenter: ChatPresenter, private val kind: Int) :
    Supplier<ObservableSource<*>> {
    override fun get(): ObservableSource<*> =
        when (kind) {
            2 -> presenter.watchMessages(chat, 0, maxLoadedCount = MAX_LOADED)
            else -> throw IllegalStateException("Unknown presenter task $kind")
        }

    companion object {
        /** How many messages the history keeps loaded at most. */
        const val MAX_LOADED = 1000
    }
}
