package lookupservice

import io.reactivex.rxjava3.core.Observable

/** Looks a caller up in the contacts: a stream of the contact found for the number and name (kept up to date). */
interface ContactLookup {
    fun lookup(number: String, name: String): Observable<*>
}
