/*
 * Turns phone-system contact search responses into ContactsResponse pages of ImmutableContact.
 * Kind 0 handles a CRM search response synchronously: it converts every entry, then keeps only
 * contacts whose communication types match the requested data type. Other kinds handle a contacts
 * page, either converting each contact directly or resolving each one through the repository's
 * resolveContact and combining the results. Kind 0 returns the page itself, while other kinds
 * return a Single of it.
 */
package app.contacts2

import io.reactivex.rxjava3.core.Single
import app.session.ConnectedState
import app.chats.data.ContactsPage
import app.util.CapabilityChecker
import app.util.RxLists as StreamUtils
import com.telvafen.myphone.proto.Contact
import com.telvafen.myphone.proto.ResponseSearchCrmContacts
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.functions.Function

class CrmContactsMapper(
    val request: SearchParams,
    val repository: ContactRepository,
    val dependencies: ConnectedState,
    val kind: Int
) : Function<Any, Any> {
    override fun apply(value0: Any): Any {
        when (kind) {
            0 -> {
                val initialResponse = value0 as ResponseSearchCrmContacts
                // The page is complete when the server returned fewer entries than requested. With
                // portionSize 20, 12 entries give true and 20 entries give false.
                val allLoaded = initialResponse.entriesCount < request.portionSize
                val count = initialResponse.entriesCount
                val items: MutableList<ImmutableContact> = ArrayList(initialResponse.entriesList.size)
                for (item in initialResponse.entriesList) {
                    items.add(
                        ContactRepository.createImmutableContact(
                            item,
                            dependencies.activeUrls,
                            request.myExtension,
                            request.familyNameFirst,
                            dependencies.features.contactFlag
                        )
                    )
                }

                val dataType = request.dataType
                // When hasFlag reports 16 in the requested data type, every converted contact is
                // kept. Either way, the count stays the server's entry count, even after the
                // filtering below.
                return if (CapabilityChecker.hasFlag(dataType, 16)) {
                    ContactsResponse(count, items, allLoaded)
                } else {
                    // Keep only contacts with a communication whose type bit is in the requested data type
                    val filteredItems: MutableList<ImmutableContact> = ArrayList()
                    for (item2 in items) {
                        val communications = item2.communication
                        if (communications.isEmpty()) {
                            continue
                        } else {
                            val iterator = communications.iterator()
                            while (iterator.hasNext()) {
                                val type = iterator.next().type
                                // Each communication type's ordinal maps to one bit: 1, 2, 4 or 8.
                                // With dataType 4, a contact whose types have ordinals 2 and 8
                                // yields bits 2 then 4, so it is kept at the second. Contacts
                                // without communications are dropped, and an ordinal above 11
                                // throws.
                                val value1: Int = when (type.ordinal) {
                                    0 -> 1
                                    1, 2, 3, 4, 5, 6 -> 2
                                    7, 8, 9, 10 -> 4
                                    11 -> 8
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                if ((value1 and dataType) != 0) {
                                    filteredItems.add(item2)
                                    break
                                }
                            }
                        }
                    }
                    return ContactsResponse(count, filteredItems, allLoaded)
                }
            }
            else -> {
                val response = value0 as ContactsPage
                val entries = response.contacts as Iterable<*>
                if (request.resolveStatuses) {
                    // Presized to the entry count when the page holds a Collection, otherwise to
                    // 10.
                    val statusList: MutableList<Single<Any>> = ArrayList(
                        if (entries is Collection<*>) entries.size else 10
                    )
                    for (contact in entries) {
                        statusList.add(
                            repository.resolveContact(
                                contact as Contact,
                                dependencies.activeUrls,
                                request.myExtension,
                                request.familyNameFirst,
                                dependencies.features.contactFlag
                            )
                        )
                    }
                    // zipAll combines each contact's Single. filterIsInstance drops results that
                    // are not ImmutableContact, and the page's cursor position and loaded flag are
                    // carried into the response.
                    return StreamUtils.zipAll(statusList).map { immutableContacts ->
                        ContactsResponse(response.cursorPosition, immutableContacts.filterIsInstance<ImmutableContact>(), response.isAllLoaded)
                    }
                } else {
                    val contacts: MutableList<ImmutableContact> = ArrayList(
                        if (entries is Collection<*>) entries.size else 10
                    )
                    for (contact in entries) {
                        contacts.add(
                            ContactRepository.createImmutableContact(
                                contact as Contact,
                                dependencies.activeUrls,
                                request.myExtension,
                                request.familyNameFirst,
                                dependencies.features.contactFlag
                            )
                        )
                    }
                    // Without status resolution, each contact is converted directly and the page
                    // is wrapped in a Single that emits at once.
                    return Single.just(ContactsResponse(response.cursorPosition, contacts, response.isAllLoaded))
                }
            }
        }
    }
}
