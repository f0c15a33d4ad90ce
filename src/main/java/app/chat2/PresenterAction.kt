package app.chat2

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Action

/**
 * Completion steps of the chat presenters' requests, picked by [kind]: 0 notes in the log that
 * the user took the chat over from another agent (a ChatPresenter).
 */
class PresenterAction(private val presenter: Any, private val kind: Int, private val arg: Any? = null) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                val log = (presenter as ChatPresenter).log
                if (log.minLevel.compareTo(LogLevel.Info) <= 0) {
                    log.printer.print(LogLevel.Info, ChatPresenter.TAG, "took over the chat")
                }
            }
            else -> throw IllegalStateException("Unknown chat presenter action $kind")
        }
    }
}
