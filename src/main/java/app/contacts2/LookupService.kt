package app.contacts2

import io.reactivex.rxjava3.core.Single

/**
 * Resolves numbers against the phone system's contacts, with a cache (LookupService2).
 */
interface LookupService {
    /** Emits an Optional of the contact; localOnly keeps the lookup off the server. */
    fun lookupNumber(number: String, localOnly: Boolean): Single<Any>
}
