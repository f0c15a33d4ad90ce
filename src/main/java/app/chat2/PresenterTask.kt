package app.chat2

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Loads of the chat presenter, built when subscribed, picked by [kind]: 2 the status line of [chat]
 * while no one types (empty: the title names the chat).
 */
class PresenterTask(private val chat: ChatInfo, private val presenter: ChatPresenter, private val kind: Int) :
    Supplier<ObservableSource<*>> {
    override fun get(): ObservableSource<*> =
        when (kind) {
            // the chat's own status line; what someone types is merged in beside it
            2 -> io.reactivex.rxjava3.core.Observable.just("")
            else -> throw IllegalStateException("Unknown presenter task $kind")
        }

    companion object {
        /** How many messages the history keeps loaded at most. */
        const val MAX_LOADED = 1000
    }
}
