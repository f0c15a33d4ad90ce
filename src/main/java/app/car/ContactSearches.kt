package app.car

import app.contacts2.AndroidContactsService
import app.contacts2.ContactRepository
import app.contacts2.SearchParams
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/**
 * One page of the server's contacts matching [params], from [offset], as the car search asks for
 * it; the repository's server request does the work.
 */
@Suppress("UNCHECKED_CAST")
internal fun ContactRepository.search(params: SearchParams, offset: Int): Single<Any> =
    Single.wrap(requestServerContacts(params, offset) as SingleSource<Any>)

/**
 * The phone's own contacts matching [params] in the given [mode], as the car search asks for
 * them; the service's query does the work.
 */
internal fun AndroidContactsService.search(params: SearchParams, mode: Int): Single<Any> =
    queryContacts(params, mode)
