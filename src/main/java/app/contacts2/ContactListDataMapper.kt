/*
 * Maps four loading flags and the already built contact list into a ContactListData. It picks the
 * view mode from the first flag, the search text, the grouping and whether the list is empty, logs
 * it, and passes the other flags through.
 */
package app.contacts2

import app.dispatch4.Quadruple
import com.telvafen.syronor.contacts.Contact
import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.widget.Empty
import com.telvafen.widget.Hidden
import com.telvafen.widget.NothingFound
import com.telvafen.widget.ShowList

class ContactListDataMapper(
    private val repository: ContactListPresenter2,
    private val params:SearchParams,
    private val contacts:List<Contact>,
    private val isGroupByType: Boolean,
    private val isSortByNumber:Boolean
): y7.j_2 {

    override fun apply_2(o: Any): Any {
        // The fourth flag is typed nullable but must be non-null here, or the !! below throws.
        val (all,filtered,resolved, sloppy) = o as Quadruple<Boolean, Boolean, Boolean, Boolean?>
        val query = params.searchText
        val viewMode = (if (!all) Hidden else {
            when {
                // With all true and no contacts: grouped by type with search "ab" gives
                // NothingFound, grouped with an empty search gives Empty, and ungrouped gives
                // Hidden.
                contacts.isEmpty() -> if (!isGroupByType) Hidden else when {
                    query.isNotEmpty() -> NothingFound
                    else -> Empty
                }
                else -> ShowList
            }
        }).also {
            repository.log.d(tag = ContactListPresenter2.TAG) { "view mode = $it" }
        }
        return ContactListData(
            contacts,
            viewMode,
            this.isGroupByType,
            filtered,
            resolved,
            isSortByNumber,
            sloppy!!
        )
    }
}
