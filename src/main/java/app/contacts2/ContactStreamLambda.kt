/*
 * Holds three callbacks, picked by callbackIndex, that share mutable Ref boxes with their caller.
 * Indices 0 and 1 page through device and server contacts, keeping an all-loaded flag in
 * stateHolder and the next cursor in pageParam. Any other index adds a back stack entry to a
 * NavController and sets the flag.
 */
package app.contacts2

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.internal.Ref

/**
 * owner, request and pageParam are untyped and cast per branch, so each index needs the matching
 * types or invoke throws ClassCastException.
 */
class ContactStreamLambda(
    val stateHolder: Ref.BooleanRef,
    val owner: Any?,
    val request: Any?,
    val pageParam: Any?,
    val callbackIndex: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (callbackIndex) {
            0 -> {
                val it = p1 as Unit
                // Example: cursor 0 returns cursorPosition 50 and isAllLoaded false, so the next
                // trigger queries from 50; after a response with isAllLoaded true, later triggers
                // get ContactsResponse.EMPTY without any query.
                val result = if (!stateHolder.element) {
                    val page = pageParam as Ref.IntRef
                    (owner as ContactListPresenter2).androidContactsService
                        .queryContacts((request as SearchParams), page.element)
                        .doOnSuccess {
                            stateHolder.element = it.isAllLoaded
                            page.element = it.cursorPosition
                        }
                } else {
                    Single.just(ContactsResponse.EMPTY)
                }
                result
            }
            1 -> {
                val it = p1 as Unit
                // Same paging as index 0, against the server contacts service.
                val result = if (!stateHolder.element) {
                    val page = pageParam as Ref.IntRef
                    (owner as ContactListPresenter2).contactsService
                        .requestServerContacts((request as SearchParams), page.element)
                        .doOnSuccess {
                            stateHolder.element = it.isAllLoaded
                            page.element = it.cursorPosition
                        }
                } else {
                    Single.just(ContactsResponse.EMPTY)
                }
                result
            }
            else -> {
                val entry = p1 as NavBackStackEntry
                stateHolder.element = true
                (owner as NavController).addEntryToBackStack(
                    (request as NavDestination),
                    (pageParam as Bundle?),
                    entry,
                    emptyList()
                )
                Unit
            }
        }
    }
}
