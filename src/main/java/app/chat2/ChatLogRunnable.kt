/*
 * Logs the end of a chat operation at Info level: action 0 reports the own-chat step and any other
 * action reports the archive step.
 */
package app.chat2

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Action

internal class ChatLogRunnable(val owner: ChatPresenter, val action: Int) : Action {
    override fun run() {
        when(this.action) {
            0 -> {
                // The message is written only when the logger's level is Info or lower, so a
                // logger set above Info writes nothing.
                if (owner.log.level <= LogLevel.Info) run {
                    var _logger = owner.log
                    _logger.sink.log(LogLevel.Info, ChatPresenter.Companion.TAG, "ownChat - done")
                }

            }
            else -> {
                if(owner.log.level <= LogLevel.Info) run {
                    var _logger = owner.log
                    _logger.sink.log(LogLevel.Info, ChatPresenter.Companion.TAG, "archive done")
                }

            }
        }
    }
}
