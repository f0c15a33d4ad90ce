package app.contacts2

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Loads the contact list page by page for one search ([params]): on each page request (the first
 * comes at once, the rest when the list scrolls near its end) the next page is read from where the
 * last one stopped and joined to the pages before, until the source reports all loaded; after
 * that a request gives the joined pages again. [kind] 0 reads the phone's contacts, 1 the phone
 * system's. [loadedFlag] and [lastPage] are the refs the presenter made for this stream; the
 * loader keeps the same state in its own fields, one loader being made per stream.
 */
class ContactPageLoader(
    private val loadedFlag: Any?,
    private val presenter: ContactListPresenter2,
    private val params: SearchParams,
    private val lastPage: Any?,
    private val kind: Int
) : Function<Any, Single<ContactsResponse>> {

    @Volatile
    private var loaded: ContactsResponse? = null

    override fun apply(request: Any): Single<ContactsResponse> {
        val previous = loaded
        if (previous != null && previous.isAllLoaded) return Single.just(previous)
        val start = previous?.cursorPosition ?: 0
        val page: Single<*> = if (kind == 0) {
            presenter.androidContactsService.queryContacts(params, start)
        } else {
            presenter.contactsService.requestServerContacts(params, start) as Single<*>
        }
        return page.map { result ->
            val next = result as ContactsResponse
            val joined = ContactsResponse(next.cursorPosition, (previous?.contacts ?: emptyList()) + next.contacts, next.isAllLoaded)
            loaded = joined
            joined
        }
    }
}
