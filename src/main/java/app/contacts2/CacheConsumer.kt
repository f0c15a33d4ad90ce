/*
 * Stores values from a contact repository's stream as that repository's pending contact, with kind
 * picking the behaviour. Kind 0 ignores its input and clears the pending contact. Any other kind
 * treats the input as an optional contact and stores it as it is.
 */
package app.contacts2

import app.desktop.LogLevel
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class CacheConsumer(
    val owner: ContactRepository,
    val kind: Int
) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val logger = owner.log
                // The level check comes before the sink call, so nothing is logged when Info is
                // filtered out.
                if (logger.minLevel <= LogLevel.Info) {
                    logger.sink.log(LogLevel.Info, ContactUtils.LOG_TAG, "clearing cache")
                }
                owner.pendingContact = Optional.empty()
            }
            else -> {
                // Only the Optional part of this cast is checked at runtime, so a value that is
                // not an Optional throws ClassCastException.
                val extension = t as Optional<ImmutableContact>
                val logger = owner.log
                if (logger.minLevel <= LogLevel.Debug) {
                    // An empty optional logs the number as "null" but is still stored as the
                    // pending contact.
                    val contact = if (extension.isPresent) extension.get() else null
                    logger.sink.log(LogLevel.Debug, ContactUtils.LOG_TAG, "Got a default extension: ${contact?.mainNumber}")
                }
                owner.pendingContact = extension
            }
        }
    }
}
