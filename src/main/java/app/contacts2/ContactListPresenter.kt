package app.contacts2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.chat2.ContactActions
import app.dialog.BasePresenter as Presenter
import com.telvafen.syronor.chats.sms.SmsDelegate
import app.dispatch.ChatActionsCallback
import app.queues.adapter.SmsPresenter
import app.ktx.myPhoneChanges
import app.shared.observeRegistrationStatus
import io.reactivex.rxjava3.kotlin.plusAssign
import permissions.Permission
import contactlist.SelectionMode
import app.permission.PermissionRegistry
import app.support.SwitchMapFunction
import app.syronor.misc.states
import app.contacts2.flatMapLatest
import app.contacts2.ObservableAdapters
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import app.chat2.ChatsService
import app.tasks.CommitActionParams
import com.telvafen.syronor.contacts.ImmutableContact
import contactlist.ContactMarkable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class ContactListPresenter(
    val presenter: ListPresenter,
    val actionsPresenter: ContactActionsPresenter,
    smsPresenter: SmsPresenter,
    val profileRegistry: ProfileRegistry,
    val permissionRegistry: PermissionRegistry,
    asserts: Asserts
) : Presenter(asserts), DefaultLifecycleObserver, ChatActionsCallback {

    val smsPresenter = SmsDelegate(smsPresenter)

    val myPhoneContacts = actionsPresenter.myPhoneController.myPhoneChanges()

    /**
     * Combines the registration status with the state of this presenter's search (the list data
     * the search and extension screens show) into one contacts state; read after construction,
     * as presenterState is declared below.
     */
    val contactsState get() = Observable.combineLatest(
        actionsPresenter.profileRegistry.observeRegistrationStatus(),
        ObservableAdapters.from(presenterState),
        StateCombiners.ACTIONS
    )

    val myPhoneStatus = actionsPresenter.myPhoneController.myPhoneChanges()

    val settingsFlow = actionsPresenter.settings

    /**
     * Holds the latest filter parameters, so a late subscriber gets the current search right away.
     */
    val searchSubject: BehaviorSubject<ViewModelParams> = BehaviorSubject.create()

    /**
     * distinctUntilChanged skips equal parameter sets; replay(1) with refCount shares one upstream
     * and hands the last state to new subscribers.
     */
    val presenterState = searchSubject
        .distinctUntilChanged()
        .switchMap(SwitchMapFunction(18, this))
        .replay(1)
        .refCount()

    /**
     * Starts with an empty list so selection always has a value to emit.
     */
    val selectionSubject: BehaviorSubject<List<Int>> = BehaviorSubject.createDefault(emptyList())
    val selection = selectionSubject.hide()

    val selectionRelay: PublishSubject<Unit> = PublishSubject.create()

    val lookupSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Repeated identical lookup strings do not restart the search.
     */
    val lookupFlow = lookupSubject.distinctUntilChanged()

    val filterSubject: BehaviorSubject<NamedSet> = BehaviorSubject.create()
    val filterFlow = filterSubject.distinctUntilChanged()

    /**
     * A PublishSubject, so a refresh reaches only current subscribers and is not replayed.
     */
    val refreshRelay: PublishSubject<Unit> = PublishSubject.create()

    val groupSelection = presenter.groupSelection
    val groupNames = groupSelection.map(SelectionMappers.GROUPS)

    val pagingTrigger: BehaviorSubject<Int> = BehaviorSubject.create()
    val pager = track(pagingTrigger.flatMapLatest(ContactActions(11, this)))

    /**
     * Keeps these streams subscribed for the presenter's lifetime; the subscriptions are held in
     * disposables.
     */
    init {
        disposables += profileRegistry.observeProfiles().subscribe(PresenterConsumer(this, 0))
        // The filter in use starts as the group selection's selected filter (the widest).
        disposables += groupSelection.take(1).subscribe { filterSubject.onNext(it.second) }
        disposables += groupSelection.subscribe()
        disposables += presenterState.subscribe()
        disposables += filterFlow.subscribe(PresenterConsumer(this, 1))
        // A phonebook change the server reports (a contact saved or deleted, here or elsewhere)
        // loads the list again, after RemoteContactsRequester has cleared its cached pages.
        disposables += presenter.myPhoneController.contactsChanged().observeOn(app.rx.RxSchedulers.main).subscribe { refresh() }
    }

    /**
     * Seeded with the permission state at construction, then re-read on every process resume.
     */
    val readPermission: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(permissionRegistry.isGranted(Permission.ReadContacts))
    val readPermissionFlow = readPermission.distinctUntilChanged()

    init {
        // Registered on the process lifecycle so onResume picks up permission changes made outside
        // the app; removed in onCleared.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun updateFilter(
        kind: Int,
        filter: Set<Any>?,
        groupByType: Boolean,
        resolveStatuses: Boolean,
        splitMultipleEmails: Boolean = false,
        addGroupVoicemail: Boolean = false,
        hideMyself: Boolean = false,
        rawInputHint: Boolean = false,
        rawInputMode: RawInputMode = RawInputMode.Disabled,
        sortByNumber: Int = 0,
        searchByGroup: Set<String> = emptySet()
    ) {
        // A null filter means no static filter, so the live group filter and selection are used
        // instead.
        val staticFilter = filter?.let { NamedSet("static_filter", it) }
        searchSubject.onNext(
            ViewModelParams(
                kind,
                staticFilter,
                groupByType,
                resolveStatuses,
                splitMultipleEmails,
                addGroupVoicemail,
                hideMyself,
                rawInputHint,
                rawInputMode,
                sortByNumber,
                searchByGroup
            )
        )
    }

    /**
     * The keypad's form of the filter (ContactsFragment in dual-action mode): the same filter, plus
     * what the list offers besides contacts (star codes, numbers from the call history), the title
     * and data of the action row, and how contacts can be picked. The list reads them from
     * listOptions.
     */
    fun updateFilter(
        kind: Int,
        filter: Set<Any>?,
        groupByType: Boolean,
        resolveStatuses: Boolean,
        includeStar: Boolean,
        useCallhistory: Boolean,
        actionTitle: Int,
        actionData: Any?,
        selectionMode: SelectionMode
    ) {
        listOptions.onNext(ListOptions(includeStar, useCallhistory, actionTitle, actionData, selectionMode))
        updateFilter(kind, filter, groupByType, resolveStatuses)
    }

    /** What the list offers besides contacts, as the keypad's filter sets it. */
    data class ListOptions(
        val includeStar: Boolean,
        val useCallhistory: Boolean,
        val actionTitle: Int,
        val actionData: Any?,
        val selectionMode: SelectionMode
    )

    /** The list options of the last keypad filter; none until one is set. */
    val listOptions: BehaviorSubject<ListOptions> = BehaviorSubject.create()

    /** Where the context menu's items get their texts (the list presenter's context). */
    val menuFactory get() = presenter

    override fun chatEvents(): Observable<*> = smsPresenter.chatEvents()

    override fun startChat(
        number: String,
        name: String,
        video: Boolean
    ) {
        // The video flag is not forwarded; chats always start with false.
        smsPresenter.startChat(number, name, false)
    }

    override fun onCleared() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        smsPresenter.clear()
        super.onCleared()
    }

    fun refresh() {
        refreshRelay.onNext(Unit)
    }

    /**
     * Equal values are filtered by readPermissionFlow, so a resume only triggers a new search if
     * the grant changed.
     */
    override fun onResume(owner: LifecycleOwner) {
        val granted = permissionRegistry.isGranted(Permission.ReadContacts)
        readPermission.onNext(granted)
    }

    /** The list as the contacts screen shows it: the latest state of the current search. */
    val currentContacts get() = presenterState

    /** The picked participants (the group-chat and contacts screens' selection), the empty list first. */
    val selectedContacts get() = selectionFlow

    /** The name of the filter in use, again on each change of filter. */
    val filterTitle: Observable<String> get() = filterFlow.map { it.name }

    /** Failures of the screen's actions, for the screen to show. */
    val errors: PublishSubject<Throwable> = PublishSubject.create()

    /** The text typed into the search field becomes the lookup (repeats do not search again). */
    fun searchContacts(filter: Any?) = setLookup(filter?.toString() ?: "")

    /** A filter picked in the filter list becomes the filter in use. */
    fun onFilterChanged(filter: Any?) {
        if (filter is NamedSet) filterSubject.onNext(filter)
    }

    /** The list scrolled near its end: the next page is asked for (refreshRelay is the list's next-page stream). */
    fun nextPage(page: Any?) = refreshRelay.onNext(Unit)

    fun setLookup(lookup: String) {
        lookupSubject.onNext(lookup)
    }

    fun setSelection(selection: List<Int>) {
        selectionSubject.onNext(selection)
    }

    /** What the screen has to carry out (open the contact form, a badge, a mail), in order. */
    val pendingActionsSubject: PublishSubject<ContactAction> = PublishSubject.create()
    val pendingActions: Observable<ContactAction> get() = pendingActionsSubject

    /** The filter choice is offered unless the screen fixed a static filter. */
    val filterShown: Observable<Boolean> get() = searchSubject.map { it.staticFilter == null }.distinctUntilChanged()

    /** What the contact menu may offer: editing company phonebook entries, SMS to mobile numbers. */
    data class Capabilities(val canEditCompanyPhonebook: Boolean, val showMobile: Boolean)

    /** The latest capabilities (none granted until told otherwise), with each change in updates. */
    class CapabilityState {
        val current: BehaviorSubject<Capabilities> = BehaviorSubject.createDefault(Capabilities(false, false))
        val updates: Observable<Capabilities> get() = current.distinctUntilChanged()
    }

    val capabilities = CapabilityState()

    init {
        // Company entries are editable as the add-contact form's phonebook rights allow; SMS items show while SMS is on.
        disposables += Observable.combineLatest((presenter.contactsService as ContactRepository).states, smsPresenter.observeChats())
            { rights, sms -> Capabilities(rights.canEditCompanyContacts == app.dispatch4.CheckboxState.Enabled, sms as Boolean) }
            .subscribe(capabilities.current::onNext)
    }

    /** The add button: the contact form opens for a new contact. */
    fun addContact() = pendingActionsSubject.onNext(AddNewContact)

    /** A contact clicked in the list: its badge opens. */
    fun onContactClicked(contact: Any?) {
        val item = (contact as? ImmutableContact) ?: (contact as? ContactMarkable)?.value ?: return
        pendingActionsSubject.onNext(OpenContact(item))
    }

    /** A number picked to call (list button or menu): the keypad places it (or transfers to it in a call). */
    fun call(params: Any?) {
        actionsPresenter.keypadVm.onTransferAction(params as CommitActionParams)
    }

    /** Several numbers picked to message: a group chat with them is created; failures go to errors. */
    fun startGroupChat(numbers: Any?): Completable {
        val parties = ArrayList((numbers as List<*>).map { it.toString() })
        val chats = smsPresenter.presenter.chatsService as ChatsService
        return chats.createConversationOrThrow("", parties)
            .ignoreElement()
            .doOnError { errors.onNext(it) }
            .onErrorComplete()
    }

    /** A context menu entry: SMS to a number, a mail, or editing the contact. */
    fun onMenuAction(action: Any?) {
        when (action) {
            is SmsItem -> smsPresenter.sendMessage(action.number, action.name, false)
            is EmailAction -> pendingActionsSubject.onNext(SendEmail(action.email))
            is EditAction -> pendingActionsSubject.onNext(AddOrEdit(action.contact))
        }
    }

    /** The menu's delete entry: the contact's id goes to the delete stream (pager, ContactActions 11). */
    fun deleteContact(contact: Any?) {
        pagingTrigger.onNext((contact as ImmutableContact).id)
    }

    /**
     * The number typed on the keypad (keypad mode) or while picking a transfer target, for the search
     * field to show (the list follows the field). The keypad replays its number to each new subscription
     * (the list coming back after Back), so only a number other than the last one followed is given, not
     * to replace the search shown; null otherwise.
     */
    fun updateDivertList(number: Any?): String? {
        val text = number?.toString() ?: ""
        return if (text != divertNumber) text.also { divertNumber = it } else null
    }
    private var divertNumber = ""

    /** Keeps [observable] running for the presenter's lifetime (its action streams, e.g. the deletes of pager). */
    fun <T : Any> track(observable: Observable<T>) = subscribeManaged(observable)

    /** The filter with the text the list shows when nothing matches (the SMS picker's). */
    fun updateFilter(kind: Int, filter: Set<Any>?, groupByType: Boolean, resolveStatuses: Boolean, emptyTextRes: Int) {
        emptyText.onNext(emptyTextRes)
        updateFilter(kind, filter, groupByType, resolveStatuses)
    }

    /** The text resource shown when no contact matches; none until a screen sets it. */
    val emptyText: BehaviorSubject<Int> = BehaviorSubject.create()

    /** The search text of the pickers (the lookup under their name). */
    fun setLookupKey(key: String) = setLookup(key)

    /** The list data for the pickers' lists (the latest state of the current search). */
    val featureStream get() = presenterState

    /** The contacts picked in a picker's list; the empty list first. */
    val pickedContacts: BehaviorSubject<List<ImmutableContact>> = BehaviorSubject.createDefault(emptyList())

    /** The picked contacts as participants, again on each change (the transfer screen's selection). */
    val onPageSavedStream: Observable<List<SelectedParticipant>> get() = pickedContacts.map { picked -> picked.map { SelectedParticipant(it, emptyList()) } }

    /** The transfer screen's search text. */
    fun filter(text: String) = setLookup(text)

    /** The transfer screen's list scrolled near its end: the next page. */
    fun confirm() = nextPage(Unit)

    /** The contacts picked in the transfer screen's list (which gives them as participants). */
    fun selectContacts(contacts: List<ImmutableContact>) =
        pickedContacts.onNext((contacts as List<*>).map { if (it is SelectedParticipant) it.contact as ImmutableContact else it as ImmutableContact })

    /** The participants picked for a meeting; the empty list first. */
    val participants: BehaviorSubject<List<SelectedParticipant>> = BehaviorSubject.createDefault(emptyList())

    /** The picked participants, again on each change. */
    val selectionFlow: Observable<List<SelectedParticipant>> get() = participants.hide()

    /**
     * The start-conference screen's form of the filter: the sources to list, grouped by type with
     * statuses, the list's own options, and the text shown when nothing matches.
     */
    fun init(kind: Int, sources: Set<ContactSource>, groupByType: Boolean, resolveStatuses: Boolean,
             splitMultipleEmails: Boolean, addGroupVoicemail: Boolean, hideMyself: Boolean, emptyTextRes: Int) {
        emptyText.onNext(emptyTextRes)
        updateFilter(kind, sources, groupByType, resolveStatuses, splitMultipleEmails, addGroupVoicemail, hideMyself)
    }

    /** The start-conference screen's search text. */
    fun search(text: String) = setLookup(text)

    /** The participants picked on the start-conference screen. */
    fun select(items: List<SelectedParticipant>) = participants.onNext(items)

    /** The participants picked for a conference (the start-conference screen's selection), again on each change. */
    val conferenceDataUpdates: Observable<List<SelectedParticipant>> get() = selectionFlow

    /** The list data of the current search, as the start-conference screen shows it. */
    val contactUpdates: Observable<com.telvafen.syronor.contacts.ContactListData>
        get() = presenterState.ofType(com.telvafen.syronor.contacts.ContactListData::class.java)

    /** Replaces the picked participants (entries that are no participants are left out). */
    fun setParticipants(list: List<*>) = participants.onNext(list.filterIsInstance<SelectedParticipant>())

    /** The meeting picker's search text. */
    fun setNotes(text: String) = setLookup(text)

    /** The meeting picker's list scrolled near its end: the next page. */
    fun submit() = nextPage(Unit)

    /** A picker's search text ([kind] names the list; there is one per presenter). */
    fun updateSearchPinned(kind: Int, text: Any?) = searchContacts(text)

    /** A picker's list scrolled near its end ([kind] as in updateSearchPinned). */
    fun updateLoadNextPage(kind: Int, page: Any?) = nextPage(page)

    /**
     * The search screen's form of the filter: the sources to search (all the list's data types,
     * grouped by type, with statuses). The other settings shape the search screen itself; the
     * list's options keep the title (no action data, no selection).
     */
    fun updateFilter(
        minRequestDelay: Int,
        sources: Set<ContactSource>,
        allowFlags: contactlist.FilterState,
        showSectionHeaders: Boolean,
        showQuickSearch: Boolean,
        showCreateContact: Boolean,
        useExternalFilters: Boolean,
        showMoreOptions: Boolean,
        titleRes: Int,
        subtitle: String?
    ) = updateFilter(31, sources, showSectionHeaders, true, false, false, titleRes, subtitle, SelectionMode.Disabled)

    /** The search screen's search text. */
    fun updateSearchText(text: Any?) = searchContacts(text)

    /** The search screen's list scrolled near its end: the next page. */
    fun loadNextPage() = nextPage(Unit)

    /** A contact clicked on the search screen: its badge opens (done at once). */
    fun openContact(activity: android.app.Activity, contact: Any?, profiles: ProfileRegistry): Completable =
        Completable.fromAction { onContactClicked(contact) }

    /** The list as the share and group-chat screens show it: the latest state of the current search. */
    val contacts get() = presenterState

    /** The text typed into those screens' search field. */
    fun queryChanged(text: Any?) = searchContacts(text)

    /** Those screens' list scrolled near its end: the next page. */
    fun onLoadMore() = nextPage(Unit)

    /** The list's new selection (a contact picked with its number, or a participant dropped). */
    fun setSelectedContacts(selection: Any?) = setParticipants(selection as List<*>)
    /**
     * The meeting participant picker's form of the filter: the categories to list, whether
     * statuses (online) are resolved, grouped by type, which extra sections it offers and how
     * contacts are picked. The list reads the extras from pickerOptions.
     */
    fun subscribe(dataType: Int, filter: Set<app.contacts2.ContactCategory>, allowOnline: Boolean, showGroups: Boolean,
                  showCustomGroups: Boolean, showSpeedDials: Boolean, selectionMode: SelectionMode) {
        pickerOptions.onNext(PickerOptions(showCustomGroups, showSpeedDials, selectionMode))
        // The list loads by source (ContactSource); each category names the source of its name.
        updateFilter(dataType, filter.map { ContactSource.valueOf(it.name) }.toSet(), showGroups, allowOnline)
    }

    /** What the meeting picker offers besides contacts, and how they are picked. */
    data class PickerOptions(val showCustomGroups: Boolean, val showSpeedDials: Boolean, val selectionMode: SelectionMode)

    /** The options of the last meeting picker filter; none until one is set. */
    val pickerOptions: BehaviorSubject<PickerOptions> = BehaviorSubject.create()

    /** Replaces the picked participants (the meeting picker's lookup result, CallbackDispatcher kind 22). */
    fun update(selection: List<SelectedParticipant>) = participants.onNext(selection)
}
