package app.contacts2

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * A contact search started from a phone-system state change, by kind: 2 runs the car contact
 * list's server search for [params] from its first page (the repository's requestServerContacts),
 * giving a ContactsResponse.
 */
class ContactQuery(
    private val repository: ContactRepository,
    private val kind: Int,
    private val params: SearchParams,
) : Function<Any, SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(state: Any): SingleSource<Any> = when (kind) {
        2 -> repository.requestServerContacts(params, 0) as SingleSource<Any>
        else -> throw IllegalStateException("Unknown contact query kind $kind")
    }
}
