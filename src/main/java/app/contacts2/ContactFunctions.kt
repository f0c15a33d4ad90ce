package app.contacts2

import io.reactivex.rxjava3.functions.Function

/** Steps of the contacts streams, shared by the places that build them. */
object ContactFunctions {

    /** A phone-book read (ContactsResponse) to the contacts it holds (ContactActions kind 9). */
    @JvmField
    val contactsMapper: Function<Any, Any> = Function { response -> (response as ContactsResponse).contacts }
}
