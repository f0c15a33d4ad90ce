package app.call2

import app.contacts2.ContactLookupService
import app.shared.observeAvailability
import io.reactivex.rxjava3.core.Observable

/**
 * Whether the contact lookup behind a call can reach the server's contacts: a call's contact data
 * waits on this beside its profile and extension. DEFAULT until the server is known to be there.
 */
enum class ContactLookupState {
    DEFAULT,
    AVAILABLE,
}

/** The lookup's state for a call, following the server connection's availability. */
fun ContactLookupService.contactLookupState(): Observable<ContactLookupState> =
    observeAvailability(myPhoneController)
        .map { available -> if (available) ContactLookupState.AVAILABLE else ContactLookupState.DEFAULT }
        .distinctUntilChanged()
