/*
 * Turns one GenericMessage lookup response into a ContactsPage: the next offset, the contacts kept
 * and whether the server has no more. The two public constructors differ only in argument order,
 * and that order chooses the kind. (request, offset, requester) filters contacts by the request's
 * dataType, while (offset, request, requester) only drops the user's own entry. Both count the
 * server's unfiltered entries for the offset and the end check, so the offset advances by what the
 * server sent, not by what was kept.
 */
package app.chats.data

import app.chats.data.ContactMappers.Companion.hasAddress
import app.chats.data.ContactMappers.Companion.hasNumber
import app.chats.data.ContactMappers.Companion.matchesLocalUser
import app.contacts2.SearchParams
import app.util.CapabilityChecker
import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.functions.Function

class ContactsResponseMapper private constructor(
    private val kind: Int,
    private val offset: Int,
    private val request: SearchParams,
    private val requester: RemoteContactsRequester,
) : Function<Any, Any> {

    constructor(offset: Int, request: SearchParams, requester: RemoteContactsRequester) :
            this(1, offset, request, requester)

    constructor(request: SearchParams, offset: Int, requester: RemoteContactsRequester) :
            this(0, offset, request, requester)

    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> {
                val response = value as GenericMessage
                // A page shorter than portionSize ends the list. With portionSize 20 and 13
                // entries, noMore is true and newOffset is offset + 13, even if filtering keeps
                // fewer contacts.
                val noMore = response.lookupResult.total < request.portionSize
                val newOffset = offset + response.lookupResult.total
                val contacts = response.lookupResult.entriesList
                    .filter { contact ->
                        if (request.hideMyself && contact.matchesLocalUser(request.myExtension)) {
                            return@filter false
                        }
                        val dataType = request.dataType

                        // Contact without extension and without any number
                        val matchesNone = if (CapabilityChecker.hasFlag(dataType, 16)) {
                            contact.extensionNumber.isNullOrEmpty() &&
                                    !contact.hasNumber() &&
                                    !contact.hasAddress() &&
                                    contact.addressNumberOrData5.isNullOrEmpty()
                        } else {
                            false
                        }

                        // The five checks are joined with or, so a contact is kept when any kind
                        // selected in dataType matches. A dataType that selects none of them drops
                        // every contact.
                        val matchesExtension = if (CapabilityChecker.hasFlag(dataType, 1)) {
                            contact.extensionNumber.isNotEmpty()
                        } else {
                            false
                        }

                        val matchesNumber = CapabilityChecker.hasFlag(dataType, 2) && contact.hasNumber()

                        val matchesAddress = CapabilityChecker.hasFlag(dataType, 4) && contact.hasAddress()

                        val matchesData5 = if (CapabilityChecker.hasFlag(dataType, 8)) {
                            contact.addressNumberOrData5.isNotEmpty()
                        } else {
                            false
                        }

                        // At least one of the requested kinds should match
                        matchesNone ||
                                matchesExtension ||
                                matchesNumber ||
                                matchesAddress ||
                                matchesData5
                    }

                ContactsPage(newOffset = newOffset, contacts = contacts, noMore = noMore)
            }
            else -> {
                value as GenericMessage
                ContactsPage(
                    newOffset = offset + value.lookupResult.total,
                    contacts = value.lookupResult.entriesList
                        .run {
                            // A filtered copy is made only when the user's own entry is present;
                            // otherwise the server list is passed on as it is.
                            if (request.hideMyself && any { it.matchesLocalUser(request.myExtension) }) {
                                filterNot { it.matchesLocalUser(request.myExtension) }
                            } else {
                                this
                            }
                        },
                    noMore = value.lookupResult.total < request.portionSize
                )
            }
        }
    }
}

/** How many contacts the server sent in this page, before any are filtered out here. */
private val com.telvafen.myphone.proto.ResponseLookup.total: Int get() = entriesCount
