/*
 * Resolves a typed number or address to a contact as one step of an RxJava chain; the mode decides
 * what the input is and which lookup follows. Mode 1 takes the conference gateway number and
 * either builds a conference contact or starts a phone-system number lookup. Mode 0 takes an
 * Optional lookup result and, when it is empty, falls back to the device contacts' email lookup.
 * Any other mode takes a connected state and searches CRM contacts. Number and CRM results
 * continue in ContactResolver2 instances built with the same lookup service and value.
 */
package app.contacts2

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import android.util.Log
import app.session.ConnectedState
import app.blocklist.NumberType
import app.desktop.AppLog
import app.desktop.LogLevel
import app.chats.data.ContactsRequester
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import io.reactivex.rxjava3.core.SingleSource

class ContactResolver private constructor(
    val value: String,
    val resolverContext: ContactLookupService,
    val mode: Int
) : Function<Any, Any> {
    /**
     * Same as the primary constructor with the lookup service first; the two-argument form below
     * fixes mode 1.
     */
    constructor(resolverContext: ContactLookupService, value: String, mode: Int) : this(value, resolverContext, mode)
    constructor(value: String, resolverContext: ContactLookupService) : this(value, resolverContext, 1)

    override fun apply(input: Any): Any = when (mode) {
        0 -> {
            val myPhoneContact = input as Optional<*>
            if (myPhoneContact.isPresent) {
                val tag = ContactsService.TAG
                // Debug lines go to AppLog's logger when one is set, subject to that logger's own
                // level, and otherwise straight to Android's Log. Nothing is written while
                // AppLog's level is above Debug.
                if (AppLog.level <= LogLevel.Debug) {
                    val logger: Logger? = AppLog.logger
                    if (logger != null) {
                        if (logger.level <= LogLevel.Debug) {
                            logger.sink.write(LogLevel.Debug, tag, "resolved MyPhone Contact: " + (myPhoneContact.get() as ImmutableContact).displayName + ", pic = " + (myPhoneContact.get() as ImmutableContact).pictureUrl)
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "resolved MyPhone Contact: " + (myPhoneContact.get() as ImmutableContact).displayName + ", pic = " + (myPhoneContact.get() as ImmutableContact).pictureUrl)
                    }
                }
                // A found contact passes through unchanged, wrapped in a Single so that both
                // branches return the same shape.
                Single.just(myPhoneContact)
            } else {
                val tag = ContactsService.TAG
                if (AppLog.level <= LogLevel.Debug) {
                    val logger: Logger? = AppLog.logger
                    if (logger != null) {
                        if (logger.level <= LogLevel.Debug) {
                            logger.sink.write(LogLevel.Debug, tag, "resolve MyPhone Contact: not found")
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "resolve MyPhone Contact: not found")
                    }
                }
                val myPhone = resolverContext.lookupService as LookupService2
                // Fallback when no contact was found, observed on the scheduler from RxSchedulers.main.
                resolverContext.androidContactsService.lookupByEmail(value)
                    .subscribeOn(RxSchedulers.main)
            }
        }
        1 -> {
            val confGateway = input as String
            // An empty gateway never matches. Otherwise the value must equal the gateway or extend
            // it after "**": with gateway "700", both "700" and "700**5" become the conference
            // contact, while "7001" goes to the number lookup.
            if (confGateway.isNotEmpty() && (value == confGateway || value.startsWith(confGateway + "**"))) {
                val conference = resolverContext.context.getString(R.string.CONFERENCE)
                // The built contact has id -1, the localized conference text and its first
                // character (empty if the text is empty), and the dialed value as its only
                // communication, typed EXTENSION.
                Single.just(Optional.of(ImmutableContact(
                    -1,
                    ContactType2.LocalUser,
                    ContactSource2.Tcx,
                    NumberType.Conference,
                    listOf(CommunicationInfo(value, CommunicationType.EXTENSION)),
                    conference,
                    conference.firstOrNull()?.toString() ?: "",
                    conference,
                    "", "", "", "", "", "", "", "",
                    value,
                    "", "", "", false, false, null
                )))
            } else {
                val tag = ContactsService.TAG
                if (AppLog.level <= LogLevel.Debug) {
                    val logger: Logger? = AppLog.logger
                    if (logger != null) {
                        if (logger.level <= LogLevel.Debug) {
                            logger.sink.write(LogLevel.Debug, tag, "resolve MyPhone Contact: number = $value")
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "resolve MyPhone Contact: number = $value")
                    }
                }
                val numberLookup = resolverContext.lookupService as LookupService2
                // The number lookup's result continues in ContactResolver2 mode 0 for the same
                // value.
                numberLookup.lookupNumber(value, false).flatMap(ContactResolver2(resolverContext, value, 0) as Function<Any, SingleSource<Any>>)
            }
        }
        else -> {
            // The input is only cast, so anything other than a ConnectedState fails with
            // ClassCastException. The search runs with the value and 1, and the found CRM contacts
            // go to ContactResolver2 mode 1.
            input as ConnectedState
            resolverContext.myPhoneController.searchCrmContacts(value, 1)
                .map { it.foundCrmContacts }
                .map(ContactResolver2(resolverContext, value, 1))
        }
    }
}
