package tasks

import app.chat2.ChatMessagesPresenter
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Action

/**
 * The step run for an update that changes nothing, picked by [kind]: 21 notes it in the
 * conversation presenter's log.
 */
class NoChangeAction(private val kind: Int, private val owner: Any) : Action {
    override fun run() {
        when (kind) {
            21 -> {
                val presenter = owner as ChatMessagesPresenter
                val log = presenter.log
                if (log.minLevel <= LogLevel.Verbose) {
                    log.printer.print(LogLevel.Verbose, presenter.logTag(), "no change")
                }
            }
            else -> throw IllegalArgumentException("Unknown no-change step $kind")
        }
    }
}
