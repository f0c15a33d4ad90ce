package app.chat2

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs a failed request of the chat presenter; [kind] names the request: 0 deleting a chat,
 * 2 taking a chat over.
 */
class PresenterErrorConsumer(private val presenter: ChatPresenter, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val what = when (kind) {
            0 -> "delete"
            2 -> "take over"
            else -> "request $kind"
        }
        val log = presenter.log
        if (log.minLevel.compareTo(LogLevel.Error) <= 0) {
            log.printer.print(LogLevel.Error, ChatPresenter.TAG, what + " failed: " + error)
        }
    }
}
