package app.call2

import app.contacts2.ContactLookupService
import app.shared.observeAvailability
import io.reactivex.rxjava3.core.Observable

/**
 * Whether the contact lookup behind a call can reach the server's contacts: a call's contact data
 * waits on this beside its profile and extension. DEFAULT until the server is known to be there.
 */
enum class CarListState {
    DEFAULT,
    AVAILABLE,
}

/** The lookup's state for a call, following the server connection's availability. */
fun ContactLookupService.carListState(): Observable<CarListState> =
    observeAvailability(myPhoneController)
        .map { available -> if (available) CarListState.AVAILABLE else CarListState.DEFAULT }
        .distinctUntilChanged()
