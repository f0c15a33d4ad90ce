/*
 * Logs contact-resolution errors at warning level under the service's tag; kind 0 labels them as
 * e-mail lookups and every other kind as number lookups.
 */
package app.contacts2

import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class ResolveErrorHandler(@JvmField val owner: AndroidContactsService, kind: Int) : Consumer<Throwable> {
    @JvmField
    val kind: Int = kind

    override fun accept(e: Throwable) {
        when (kind) {
            0 -> {
                val log = owner.log
                // Formatting is skipped entirely when the log's minimum level is above Warning.
                if (log.minLevel <= LogLevel.Warning) {
                    val message = formatErrorMessage(e, "failed to resolve by email", false)
                    log.writer.write(LogLevel.Warning, AndroidContactsService.TAG, message)
                }
            }
            else -> {
                val log = owner.log
                if (log.minLevel <= LogLevel.Warning) {
                    val message = formatErrorMessage(e, "failed to resolve by number", false)
                    log.writer.write(LogLevel.Warning, AndroidContactsService.TAG, message)
                }
            }
        }
    }
}
