package app.call2

import app.callflow.CallInfo2
import app.contacts2.ContactLookupService
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Provider

/*
 * The names AttendantLookup reads: the contact lookups and the number of the conference a call
 * reaches.
 */

/** A number's contact in the contact list (empty when none). */
internal fun ContactLookupService.findContact(number: String): Single<Optional<ImmutableContact>> = lookupByNumber(number)

/** A dialable number's contact (empty when none, or when the number is too short to look up). */
internal fun ContactLookupService.findContactByNumber(number: String): Single<Optional<ImmutableContact>> =
    lookupByDialableNumber(number)

/**
 * The number of the conference the call reaches, once the server's info on the call has come:
 * the number of the call's other party, which is the conference.
 */
internal val CallConnection.conferenceNumber: Provider<Single<String>>
    get() = Provider {
        replaceEvents
            .filter { it.isPresent }
            .map { (it.get() as CallInfo2).party.number }
            .firstOrError()
    }
