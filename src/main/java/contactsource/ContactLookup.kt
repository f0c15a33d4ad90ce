package contactsource

import io.reactivex.rxjava3.core.Single

/**
 * Looks a phone number up in the phone's contacts (the Android contacts service); the result is
 * an Optional of the contact found.
 */
interface ContactLookup {
    fun findByNumber(number: String): Single<Any>
}
