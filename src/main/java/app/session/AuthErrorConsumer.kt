/*
 * Logs a failure from a reactive chain to the owner's logger under AuthDataManager.TAG. Mode 0
 * logs a warning about fetching auth data. Any other mode logs an error about updating the refresh
 * token. Each message is written only when the logger's minimum level allows it.
 */
package app.session

import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class AuthErrorConsumer : Consumer<Any> {

    val owner: AuthDataManager
    val mode: Int

    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                // Items that are not Throwables fail with ClassCastException. This holds in both
                // modes.
                val error = t as Throwable
                val log = owner.log
                if (log.minLevel <= LogLevel.Warning) {
                    log.writer.write(
                        LogLevel.Warning,
                        AuthDataManager.TAG,
                        formatErrorMessage(error, "Failed to get auth data", false)
                    )
                }
            }
            else -> {
                val error = t as Throwable
                val log = owner.log
                if (log.minLevel <= LogLevel.Error) {
                    log.writer.write(
                        LogLevel.Error,
                        AuthDataManager.TAG,
                        formatErrorMessage(error, "failed to update the refresh token", false)
                    )
                }
            }
        }
    }

    constructor(owner: AuthDataManager, mode: Int) {
        this.mode = mode
        this.owner = owner
    }
}
