package app.callflow

import android.provider.ContactsContract
import app.contacts2.AndroidContactsService
import app.contacts2.ContactsResponse
import app.contacts2.SearchParams
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import permissions.Permission

/**
 * A deferred service task; kind picks it. Kind 2 reads one page of the phone's own contacts for
 * [AndroidContactsService.queryContacts]: [first] is the search, [owner] the service and [position]
 * the cursor row where the previous page stopped.
 */
class ServiceTaskCallable(
    val first: Any,
    val owner: Any,
    val position: Int,
    val kind: Int
) : Supplier<Any> {

    override fun get(): Any = when (kind) {
        2 -> Single.just(readPage(first as SearchParams, owner as AndroidContactsService))
        else -> throw IllegalArgumentException("Unknown service task $kind")
    }

    /**
     * Without the contacts permission there is nothing to read, so the page is empty and final.
     * Rows of one contact are adjacent (sorted by name, then contact id); readContact consumes them
     * all, so the returned cursor position always starts the next contact.
     */
    private fun readPage(query: SearchParams, service: AndroidContactsService): ContactsResponse {
        if (!service.permissionRegistry.isGranted(Permission.ReadContacts)) {
            return ContactsResponse.EMPTY
        }
        val nameColumn = if (query.familyNameFirst) "display_name_alt" else "display_name"
        val selection = StringBuilder("mimetype IN (?, ?, ?)")
        val args = arrayListOf(
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
        )
        if (query.searchText.isNotBlank()) {
            // As in ContactsQueryBuilder: the name or a number/address (data1)
            // holds the text; the matching contacts are then read whole.
            val like = "%" + query.searchText.trim() + "%"
            val ids = service.context.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf("contact_id"),
                "mimetype IN (?, ?, ?) AND ($nameColumn LIKE ? OR data1 LIKE ?)", (args + like + like).toTypedArray(), null)
                ?.use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toSet() } ?: emptySet()
            selection.append(" AND contact_id IN (").append(ids.joinToString(",").ifEmpty { "-1" }).append(")")
        }
        val cursor = service.context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            AndroidContactsService.CONTACT_COLUMNS,
            selection.toString(),
            args.toTypedArray(),
            "$nameColumn COLLATE NOCASE, contact_id"
        ) ?: return ContactsResponse.EMPTY
        cursor.use {
            if (!it.moveToPosition(position)) {
                return ContactsResponse(position, emptyList(), true)
            }
            val contacts = ArrayList<ImmutableContact>()
            while (contacts.size < query.portionSize) {
                val contact = AndroidContactsService.readContact(service, it, query.familyNameFirst) ?: break
                contacts.add(ImmutableContact(contact))
            }
            return ContactsResponse(it.position, contacts, it.isAfterLast)
        }
    }
}
