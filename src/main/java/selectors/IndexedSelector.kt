package selectors

import app.contacts2.ContactListPresenter2
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 8 (CodecWrapper, the filters of a list without cached ones): whether the phone system hides
 * CRM contacts to the filters the list offers and the one it pairs them with. Hidden CRM contacts
 * leave the CRM entry out of the lists; the search pairs its filters with the all filter and the
 * main list with the CRM filter, as the cached choice does.
 */
class IndexedSelector(val isSearch: Boolean, val kind: Int, val source: ContactListPresenter2) :
    Function<Any, Any> {

    override fun apply(hideCrmContacts: Any): Any {
        val hide = hideCrmContacts as Boolean
        return if (isSearch) {
            Pair(if (hide) source.searchNonAndroidFilters else source.searchListFilters, source.allFilter)
        } else {
            Pair(if (hide) source.nonAndroidFilters else source.contactListFilters, source.crmFilter)
        }
    }
}
