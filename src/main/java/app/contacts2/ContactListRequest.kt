package app.contacts2

import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.widget.Content
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.EnumSet

/**
 * One contact list load of [ContactListPresenter2.observeContactList], made once the session is
 * ready: given the session's family-name-first setting, it narrows the chosen [filter] to the
 * sources this screen has (less [hiddenTypes] and the CRM, Microsoft 365, Google, department and
 * device sources that are off), loads the pages (device contacts only when [localEnabled]) as
 * [nextPageStream] asks for them, and gives each joined result as the list's data (ContactItem rows), marked with
 * whether the filter was reset ([filterChanged]), whether chats are shown and whether SMS is ([showSms]).
 */
class ContactListRequest(
    private val presenter: ContactListPresenter2,
    private val searchOnline: Boolean,
    private val mode: Int,
    private val filter: NamedSet,
    private val selectedId: String?,
    private val showPresence: Boolean,
    private val showChats: Boolean,
    private val crmEnabled: Boolean,
    private val m365Enabled: Boolean,
    private val searchText: String,
    private val localEnabled: Boolean,
    private val searchEnabled: Boolean,
    private val nextPageStream: Observable<*>,
    private val departmentsEnabled: Boolean,
    private val hiddenTypes: Set<ContactSource>?,
    private val googleEnabled: Boolean,
    private val options: ContactListOptions?,
    private val pageSize: Int,
    private val filterChanged: Boolean,
    private val settings: ListSearchSettings? = null,
    private val showSms: Boolean = false
) : Function<Any, ObservableSource<Any>> {

    override fun apply(familyNameFirst: Any): ObservableSource<Any> {
        val types = EnumSet.noneOf(ContactSource::class.java)
        filter.values.filterIsInstanceTo(types)
        hiddenTypes?.let { types.removeAll(it) }
        if (!crmEnabled) types.removeAll(ContactListPresenter2.crmFilterTypes)
        if (!m365Enabled) types.removeAll(ContactListPresenter2.m365FilterTypes)
        if (!googleEnabled) types.removeAll(ContactListPresenter2.googleFilterTypes)
        if (!departmentsEnabled) types.remove(ContactSource.Department)
        if (!localEnabled) types.remove(ContactSource.Android)
        // the own extension is left out of the list
        val myExtension = presenter.myPhoneController.state.myInfo.number
        // A picker's own settings (ContactListPresenter2.search) replace the list's defaults.
        val params = SearchParams(
            familyNameFirst as Boolean, settings?.dataType ?: mode, types, myExtension,
            settings?.hideMyself ?: true, showPresence, settings?.groupByType ?: searchText.isEmpty(),
            settings?.sortByNumber ?: false, searchText, pageSize
        )
        return presenter.loadContacts(params, localEnabled, nextPageStream).map { result ->
            val page = result as ContactListState
            // the list's adapter shows rows: each contact as a ContactItem (no delete button)
            ContactListData(
                page.contacts.map { ContactItem(it, showDeleteButton = false) }, Content, page.serverContactsLoaded && page.androidContactsLoaded,
                showChats, showSms, filterChanged, false
            ) as Any
        }
    }
}

/**
 * What a contact picker asks of its list besides the filter (ContactListPresenter2.search): leave
 * out the own extension, the kind of data shown, grouping by contact type, and ordering by number.
 */
data class ListSearchSettings(
    val hideMyself: Boolean,
    val dataType: Int,
    val groupByType: Boolean,
    val sortByNumber: Boolean
)
