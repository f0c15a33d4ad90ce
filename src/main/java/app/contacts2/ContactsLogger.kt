/*
 * Logs contact loading progress and errors for ContactListPresenter2 as an Rx Consumer, with
 * callbackIndex choosing what p1 is and which message is written. Responses from the device, CRM
 * and server sources and chosen filters go out at Debug level, failures at Error level, all under
 * ContactListPresenter2.TAG. Each branch checks the logger's level first, so messages are built
 * only when that level is enabled.
 */
package app.contacts2

import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * Indices 0, 1 and every index other than 0 to 3 expect a ContactsResponse, 2 a Throwable and 3 a
 * NamedSet; a mismatched payload throws ClassCastException.
 */
class ContactsLogger(private val owner: ContactListPresenter2, val callbackIndex: Int) : Consumer<Any> {

    override fun accept(p1: Any) {
        when (callbackIndex) {
            0 -> {
                val it = p1 as ContactsResponse
                with(owner) {
                    val logger = log
                    if (logger.level <= LogLevel.Debug) {
                        logger.sink.write(
                            LogLevel.Debug,
                            ContactListPresenter2.TAG,
                            "got android contacts ${it.contacts.size}, cursor at ${it.cursorPosition}, loaded = ${it.isAllLoaded}"
                        )
                    }
                }
            }
            // Unlike the other response messages, this one leaves out the cursor position.
            1 -> {
                val it = p1 as ContactsResponse
                with(owner) {
                    val logger = log
                    if (logger.level <= LogLevel.Debug) {
                        logger.sink.write(
                            LogLevel.Debug,
                            ContactListPresenter2.TAG,
                            "got crm contacts ${it.contacts.size}, loaded = ${it.isAllLoaded}"
                        )
                    }
                }
            }
            2 -> {
                val it = p1 as Throwable
                with(owner) {
                    val logger = log
                    if (logger.level <= LogLevel.Error) {
                        logger.sink.write(
                            LogLevel.Error,
                            ContactListPresenter2.TAG,
                            formatErrorMessage(it, "getContacts error", true)
                        )
                    }
                }
            }
            3 -> {
                val it = p1 as NamedSet
                with(owner) {
                    val logger = log
                    if (logger.level <= LogLevel.Debug) {
                        logger.sink.write(
                            LogLevel.Debug,
                            ContactListPresenter2.TAG,
                            "load filter - ${it.describe()}"
                        )
                    }
                }
            }
            else -> with(owner) {
                // Default branch: every index other than 0 to 3 is treated as a server contacts
                // response.
                val it = p1 as ContactsResponse
                val logger = log
                if (logger.level <= LogLevel.Debug) {
                    logger.sink.write(
                        LogLevel.Debug,
                        ContactListPresenter2.TAG,
                        "got server contacts ${it.contacts.size}, cursor at ${it.cursorPosition}, loaded = ${it.isAllLoaded}"
                    )
                }
            }
        }
    }
}
