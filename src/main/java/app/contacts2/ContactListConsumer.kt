package app.contacts2

import app.desktop.LogLevel
import app.shared.ErrorFormatter
import io.reactivex.rxjava3.functions.Consumer

/**
 * The contact list presenter's log of its loads, picked by [kind]: 0 a page of the phone's
 * contacts arrived, 2 the list failed to load, 4 a page of the server's contacts arrived.
 */
class ContactListConsumer(private val presenter: ContactListPresenter2, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val log = presenter.log
        when (kind) {
            2 -> if (log.level <= LogLevel.Error) {
                log.writer.write(LogLevel.Error, ContactListPresenter2.TAG, ErrorFormatter.formatError(value as Throwable, "contact list failed", false))
            }
            else -> if (log.level <= LogLevel.Verbose) {
                val source = if (kind == 0) "android" else "server"
                val page = value as? ContactsResponse
                log.writer.write(LogLevel.Verbose, ContactListPresenter2.TAG, "$source contacts page: ${page?.contacts?.size}, all loaded = ${page?.isAllLoaded}")
            }
        }
    }
}
