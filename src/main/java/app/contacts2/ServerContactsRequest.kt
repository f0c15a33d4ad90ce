package app.contacts2

import app.chats.data.ContactLookupSupplier
import app.chats.data.ContactsPage
import app.session.ConnectedState
import com.telvafen.myphone.proto.Contact
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The server side of a contact search, started with the connected session (the repository's
 * requestServerContacts), by kind: 15 asks the server (through the remote contacts requester and
 * its page cache; the newer lookup request when the session supports it) for one page of
 * [request] from [offset], and turns its contacts into ImmutableContacts with the session's urls
 * and flags, each resolved against presence when the request asks for statuses.
 */
class ServerContactsRequest(
    private val repository: ContactRepository,
    private val request: SearchParams,
    private val offset: Int,
    private val kind: Int,
) : Function<Any, SingleSource<Any>> {

    override fun apply(session: Any): SingleSource<Any> = when (kind) {
        15 -> {
            val state = session as ConnectedState
            val features = state.features
            ContactLookupSupplier(request, offset, repository.remoteContactsRequester, features.newContactLookup).get()
                .flatMap { page -> toResponse(page, state) }
        }
        else -> throw IllegalStateException("Unknown contacts request kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    private fun toResponse(page: ContactsPage, state: ConnectedState): Single<Any> {
        val contactFlag = state.features.contactFlag
        val contacts = page.contacts as List<Contact>
        val converted: Single<Any> = if (request.resolveStatuses) {
            Observable.fromIterable(contacts)
                .concatMapSingle { contact ->
                    repository.resolveContact(contact, state.activeUrls, request.myExtension, request.familyNameFirst, contactFlag)
                        .map { it as ImmutableContact }
                }
                .toList()
                .map<Any> { ContactsResponse(page.newOffset, it, page.noMore) }
        } else {
            Single.fromCallable<Any> {
                val immutable = contacts.map {
                    ContactRepository.createImmutableContact(it, state.activeUrls, request.myExtension, request.familyNameFirst, contactFlag)
                }
                ContactsResponse(page.newOffset, immutable, page.noMore)
            }
        }
        return converted
    }
}
