/*
 * Builds the content query for a contact search, either over the Contacts table (ids only) or over
 * the Data table (contact_id rows filtered by data kind and search text). As an Rx Function, it
 * also trims a ContactListState to the page size. The secondary constructor picks the Contacts
 * table when there is no search text and flag 16 is set.
 */
package app.contacts2

import android.provider.ContactsContract
import app.dispatch.ContentQuery
import app.util.hasFlag
import io.reactivex.rxjava3.functions.Function

internal class ContactsQueryBuilder(
    val query: SearchParams,
    val contactsTable: Boolean
): Function<Any, Any> {

    // Without search text and with flag 16 the Contacts table is queried instead of the Data table.
    constructor(query: SearchParams): this(
        query,
        query.searchText.isEmpty() && query.dataType.hasFlag(16)
    )

    /**
     * Keeps the first portionSize contacts and marks the state as having a next page and loading;
     * crmLoaded is true only for Data-table queries.
     */
    override fun apply(input: Any): Any {
        val contactState = input as ContactListState
        val query = query
        val contacts = contactState.contacts.take(
            query.portionSize
        )
        val hasNextPage = true
        val isLoading = true
        val crmLoaded = !contactsTable

        return ContactListState(
            contacts,
            hasNextPage,
            isLoading,
            crmLoaded
        )
    }

    fun buildQuery(
        annotation: Boolean,
        pageInfo: Boolean,
    ): ContentQuery {
        // annotation picks the alternative display name column, the same name the query sorts by.
        val nameField: String = if (annotation) "display_name_alt" else "display_name"

        // Rows with a null or empty name in the chosen column are always excluded, whichever table
        // is queried.
        val selection: String = "((${nameField} NOTNULL) AND (${nameField} != ''))"

        return if (contactsTable) {
            ContentQuery(
                ContactsContract.Contacts.CONTENT_URI,
                arrayOf("_id"),
                selection,
                null,
                "${nameField}, _id COLLATE NOCASE",
            )
        } else {

            val adapters = query.searchText

            // The LIKE clause is appended to each phone or e-mail clause only when there is search
            // text, matching either the display name or the data value.
            val magicString: String =
                if (adapters.isNotEmpty()) "AND (display_name LIKE ? OR data1 LIKE ?)" else ""

            val params = if (adapters.isNotEmpty()) listOf(
                "%$adapters%",
                "%$adapters%",
            ) else emptyList()

            // Null when there is no search text, so no selection arguments are sent; otherwise
            // arguments are added in the same order as the clauses that hold the placeholders.
            val selectionArgs =
                if (adapters.isNotEmpty()) ArrayList<String?>() else null

            val params2 = ArrayList<String?>()

            with(query.dataType) {

                // Flags 2 and 4 together take every phone row; 2 alone takes phone rows whose type
                // is in the listed set, and 4 alone takes the rest. Each phone clause with search
                // text adds two arguments.
                if (hasFlag(2)
                    && hasFlag(4)
                ) {
                    val queryString =
                        "(mimetype = 'vnd.android.cursor.item/phone_v2') $magicString"
                    params2.add(queryString)
                    selectionArgs?.addAll(params)
                } else if (hasFlag(2)) {
                    val queryString =
                        "(mimetype = 'vnd.android.cursor.item/phone_v2') AND (data2 IN (12, 2, 17, 3, 10, 1)) $magicString"
                    params2.add(queryString)
                    selectionArgs?.addAll(params)
                } else if (hasFlag(4)) {
                    val queryString =
                        "(mimetype = 'vnd.android.cursor.item/phone_v2') AND NOT (data2 IN (12, 2, 17, 3, 10, 1)) $magicString"
                    params2.add(queryString)
                    selectionArgs?.addAll(params)
                }

                if (hasFlag(8)) {

                    val queryString =
                        "(mimetype = 'vnd.android.cursor.item/email_v2') $magicString"
                    params2.add(queryString)
                    selectionArgs?.addAll(params)
                }

                // Flag 16 takes rows that are neither phone nor e-mail; with search text it
                // matches the display name only and so adds a single argument.
                if (hasFlag(16)) {
                    params2.add(

                        if (adapters.isNotEmpty())
                            "display_name LIKE ? AND (NOT ((mimetype = 'vnd.android.cursor.item/email_v2') OR (mimetype = 'vnd.android.cursor.item/phone_v2')))"
                        else "NOT ((mimetype = 'vnd.android.cursor.item/email_v2') OR (mimetype = 'vnd.android.cursor.item/phone_v2'))"
                    )

                    selectionArgs?.add("%$adapters%")
                }
                // The chosen kinds are joined with OR and attached to the name condition with AND;
                // for example, flags 2|8 give the phone clause OR the e-mail clause.
                val subQuery = " AND (${params2.joinToString(" OR ")})"
                // The sort order is applied only when pageInfo is set; otherwise the provider's
                // default order is used.
                return ContentQuery(
                    ContactsContract.Data.CONTENT_URI,
                    arrayOf("contact_id"),
                    "$selection$subQuery",
                    selectionArgs?.toTypedArray(),
                    if (pageInfo) "${nameField}, contact_id COLLATE NOCASE"
                    else null
                )
            }
        }
    }

}
