package app.contacts2

import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs a failed phonebook lookup (kind 0 by e-mail, any other kind by number); the caller then
 * answers with an empty result.
 */
class LookupErrorHandler(private val service: AndroidContactsService, private val kind: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        val log = service.log
        if (log.minLevel <= LogLevel.Error) {
            val what = if (kind == 0) "e-mail" else "number"
            log.writer.write(LogLevel.Error, AndroidContactsService.TAG, error.formatErrorMessage("failed to resolve contact by $what", false))
        }
    }
}
