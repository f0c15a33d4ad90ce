/*
 * Logs the outcome of a contact lookup and stores it in the service's cache. It is used as a
 * success consumer, so it runs only when the lookup produced a result.
 */
package app.contacts2

import app.desktop.AppLog
import com.telvafen.syronor.contacts.ImmutableContact
import java.util.Optional
import io.reactivex.rxjava3.functions.Consumer

class LookupResultConsumer(
    val service: LookupService2,
    val query: String,
    val mode: Int
) : Consumer<Any> {
    override fun accept(result: Any) {
        // Mode 0 is a number lookup and any other mode an e-mail lookup; the two differ only in
        // the log text.
        when (mode) {
            0 -> {
                val contact = result as Optional<ImmutableContact>
                if (contact.isPresent) {
                    AppLog.debug(LookupService2.TAG) { "the number '$query' has been resolved to '${contact.get().displayName}'" }
                } else {
                    AppLog.debug(LookupService2.TAG) { "the number '$query' has not been resolved - not found" }
                }
                // The Optional is cached whether present or empty, so a "not found" outcome is
                // recorded under the query too.
                service.cache.putContact(query, contact)
            }
            else -> {
                val found = result as Optional<ImmutableContact>
                if (found.isPresent) {
                    AppLog.debug(LookupService2.TAG) { "the email '$query' has been resolved to '${found.get().displayName}'" }
                } else {
                    AppLog.debug(LookupService2.TAG) { "the email '$query' has not been resolved - not found" }
                }
                service.cache.putContact(query, found)
            }
        }
    }

}
