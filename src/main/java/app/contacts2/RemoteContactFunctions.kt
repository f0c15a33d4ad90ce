package app.contacts2

import io.reactivex.rxjava3.functions.Function

/** The contact list loader's steps for server contacts. */
object RemoteContactFunctions {
    /** A page request while the filter holds no server source: an empty, fully loaded page. */
    @JvmField
    val EMPTY_PAGE: Function<Any, ContactsResponse> = Function { ContactsResponse.EMPTY }
}
