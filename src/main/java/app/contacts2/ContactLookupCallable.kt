package app.contacts2

import app.call3.ErrorHandlerReference
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Looks up one [number] with [lookup] when subscribed to: the number goes out as an exact-match
 * request over all contact sources (ErrorHandlerReference's exact-match branch).
 */
class ContactLookupCallable(val lookup: RemoteContactLookup, val number: String) : Supplier<SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): SingleSource<Any> = ErrorHandlerReference(
        1, lookup, RemoteContactLookup::class.java, "exactMatch",
        "exactMatch(Lapp/contacts2/RequestParams;)Lio/reactivex/rxjava3/core/Single;", 0, 19
    ).invoke(RequestParams(number, false)) as SingleSource<Any>
}
