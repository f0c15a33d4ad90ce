/*
 * Resolves the contact, and for conference contacts a conference number, for a dialed number,
 * producing a Single of ContactAndConfNumber. Which constructor is used sets kind, and kind
 * decides the behaviour. Kind 0 checks whether the supplied contact really owns the number. If it
 * does not, kind 0 searches the contact list and hands the result to a kind 1 instance. Kind 1
 * then either searches by number, emits the contact directly, or maps the conference number
 * through DispatchFunction.
 */
package app.call2

import app.blocklist.NumberType
import app.bitmap.DispatchFunction
import app.contacts.ContactAndConfNumberMapper
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class AttendantLookup : Function<Optional<ImmutableContact>, Single<ContactAndConfNumber>> {

    /**
     * Set only by which constructor runs: (call, number) gives 1, (number, call) gives 0, so
     * swapping the arguments changes the behaviour.
     */
    private val kind: Int
    private val call: CallConnection
    private val number: String

    constructor(call: CallConnection, number: String) {
        this.kind = 1
        this.call = call
        this.number = number
    }

    constructor(number: String, call: CallConnection) {
        this.kind = 0
        this.number = number
        this.call = call
    }

    override fun apply(t: Optional<ImmutableContact>): Single<ContactAndConfNumber> {
        when (kind) {
            0 -> {
                // An overridden contact is used only when one of its phones matches the requested number
                if (t.isPresent) {
                    val v6 = t.get()
                    // Both sides are normalized, so a stored phone and the requested number that
                    // differ only in formatting still match.
                    val normalized = CommunicationInfo.normalize(number)
                    if (v6.phones.any { CommunicationInfo.normalize(it.value) == normalized }) {
                        call.log.verb(CallConnection.TAG) {
                            "Using the overridden contact, name=\"${t.get().displayName}\""
                        }
                        return Single.just(
                            ContactAndConfNumber(
                                requestedNumber = number,
                                contactOpt = t,
                                confNumber = ""
                            )
                        )
                    }
                }
                // A failed lookup becomes an empty Optional instead of an error, so the kind 1
                // stage below still runs and falls back to a number search.
                val fallback = call.contactListHelper.findContact(number).onErrorReturnItem(Optional.empty<ImmutableContact>())
                // The (call, number) order builds a kind 1 instance, so this second stage never
                // starts another contact-list lookup. CallEventHandler kind 4 logs the name that
                // was finally resolved.
                return fallback.flatMap(AttendantLookup(call, number)).doOnSuccess(CallEventHandler(call, 4)) as Single<ContactAndConfNumber>
            }
            else -> {
                // With no contact, the search goes by number and reports ContactAndConfNumberMapper with code 16
                // on failure.
                if (!t.isPresent) {
                    return call.contactListHelper.findContactByNumber(number).map(
                        ContactAndConfNumberMapper(16, number, false)
                    )
                } else {
                    // Only conference contacts need a conference number, so every other contact is
                    // emitted with an empty confNumber.
                    if (t.get().numberType != NumberType.Conference) {
                        return Single.just(
                            ContactAndConfNumber(
                                requestedNumber = number,
                                contactOpt = t,
                                confNumber = ""
                            )
                        )
                    } else {
                        return call.conferenceNumber.get().map(DispatchFunction(number, 25, t)) as Single<ContactAndConfNumber>
                    }
                }
            }
        }
    }
}
