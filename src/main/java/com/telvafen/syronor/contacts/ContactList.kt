/*
 * Hosts a searchable contact list. The constructor reads layout attributes to configure a
 * ContactListAdapter, the filter spinner and the participant group. The presenter then pushes
 * ContactListData through setItems or submitList. Each snapshot is diffed against the current rows
 * and then switches the visible panels through viewMode. User actions go out as Observables: some
 * are built once in init (search text, filter choice, call, message, add, delete, context menu),
 * others are built anew on each call (contact clicks, next page, raw input). The view's own
 * subscriptions are made in onStart and cleared in onStop, so they run only while the bound
 * lifecycle is started. The loading-mode delay is held apart in searchDisposable and is cancelled
 * on mode change or detachment.
 */
package com.telvafen.syronor.contacts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.IndexedCallback
import chains.ConditionalSource
import chains.MappedCompletable
import cleanup.DisposeHelper
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.SoftKeyboardHelper
import com.telvafen.widget.EmptyGroupViewMode as GroupSearchMode
import com.telvafen.widget.Loading as LoadingMode
import com.telvafen.widget.Message as MessageMode
import com.telvafen.widget.Empty as NoContactsMode
import com.telvafen.widget.Content as ResultsMode
import com.telvafen.widget.SearchLayoutView
import com.telvafen.widget.NotConnected as StatusMode
import contactlist.ContactCategory
import contactlist.ContactFilter
import app.contacts2.ContactsAdapter as ContactListAdapter
import app.contacts2.ContactListUpdater
import contactlist.ContactListFunctions
import app.contacts2.ListMode
import contactlist.LoadingModeConsumer
import contactlist.NextPageFilter
import app.contacts2.SelectedParticipant as Participant
import databinding.ContactListBinding
import diff.ContactListDiffCallback
import app.rx.RxSchedulers as RxFunctions
import injection.Hilt_ContactList
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import reactive.observable.DoOnEachObservable
import operators.EmptyObservable
import operators.ScheduledSource
import operators.SharedStream
import rxviews.ClickEvents
import rxviews.DisposableUtils
import rxviews.LifecycleBinder
import rxviews.ScrollEvents
import rxviews.TextEvents
import rxwidgets.Guards
import rxwidgets.WidgetStreams
import sources.EventSource
import spinner.SpinnerSelectionSource
import io.reactivex.rxjava3.subjects.PublishSubject
import subscriptions.DisposableGroup
import threading.UiScheduler
import tokens.FilterToken

/**
 * Implements DefaultLifecycleObserver so that onStart and onStop can open and close the view's own
 * subscriptions once init has bound it to the context (outside edit mode).
 */
class ContactList(context: Context, attrs: AttributeSet?) : Hilt_ContactList(context, attrs, 0),
    DefaultLifecycleObserver {

    /**
     * Holds only the subscriptions made in onStart; onStop clears it, so each later onStart adds a
     * fresh set instead of stacking duplicates.
     */
    private val disposables = DisposableGroup(0)

    var selectionValidator: SelectionValidator? = null

    @Inject
    lateinit var profileRegistry: ProfileRegistry

    @Inject
    lateinit var softKeyboardHelper: SoftKeyboardHelper

    @Inject
    lateinit var myPhoneController: IMyPhoneController

    @Inject
    lateinit var schedulers: SchedulerProvider

    /**
     * Setting the mode it already has returns at once, so a pending loading delay is not
     * restarted. Any other change first cancels that delay and then shows the panels of the new
     * mode. The search field stays visible in every mode except StatusMode, where only
     * statusMessage is shown. A value matching no branch is still stored, but no view changes.
     */
    private var viewMode: SearchLayoutView.ViewMode = ResultsMode
        set(value) {
            if (field == value) return
            // Cancels a loading delay left from the previous mode, so LoadingModeConsumer cannot
            // fire after the mode has moved on.
            searchDisposable?.let(DisposeHelper::dispose)
            if (value == ResultsMode) {
                views.searchInput.isVisible = true
                views.contactsList.isVisible = true
                views.statusMessage.isVisible = false
                views.emptyMessage.isVisible = false
                views.statusLayout.isGone = true
            } else if (value == LoadingMode) {
                views.searchInput.isVisible = true
                views.contactsList.isVisible = false
                views.statusMessage.isVisible = false
                views.emptyMessage.isVisible = false
                // Loading mode hides the list and messages at once, but LoadingModeConsumer only
                // receives this view once debouncedInput emits, 700 ms later on the main thread.
                // The cast keeps the returned observer so a later mode change or detachment can
                // dispose it first.
                searchDisposable = debouncedInput.subscribe(
                    LoadingModeConsumer(this),
                    RxFunctions.ERROR_CONSUMER,
                    RxFunctions.EMPTY_ACTION
                ) as LambdaObserver<*>
            } else if (value == NoContactsMode) {
                views.searchInput.isVisible = true
                views.contactsList.isVisible = false
                views.statusMessage.isVisible = false
                views.emptyMessage.isVisible = true
                views.emptyMessage.setText(R.string.no_contacts)
                views.statusLayout.isGone = true
            } else if (value == GroupSearchMode) {
                views.searchInput.isVisible = true
                views.contactsList.isVisible = false
                views.statusMessage.isVisible = false
                views.emptyMessage.isVisible = true
                views.emptyMessage.setText(R.string.group_search_mode_message)
                views.statusLayout.isGone = true
            } else if (value is MessageMode) {
                views.searchInput.isVisible = true
                views.contactsList.isVisible = false
                views.statusMessage.isVisible = false
                views.emptyMessage.isVisible = true
                views.emptyMessage.setText(value.text)
                views.statusLayout.isGone = true
            } else if (value == StatusMode) {
                views.searchInput.isVisible = false
                views.contactsList.isVisible = false
                views.emptyMessage.isVisible = false
                views.statusMessage.isVisible = true
                views.statusLayout.isGone = true
            }

            field = value
        }

    /**
     * Receives a value whenever a pick pushes a new selection through selectionSubject. Being a
     * PublishSubject, it gives subscribers only changes made after they subscribe, with no replay
     * of the last one.
     */
    internal val selectionChangedSubject = PublishSubject.create<Any>()
    @get:JvmName("selectionChanges") val selectionChangedStream: PublishSubject<Any> = selectionChangedSubject

    /**
     * Cold: each subscription starts its own 700 ms wait and then emits a single Unit on the main
     * thread. The viewMode setter subscribes anew every time LoadingMode is entered.
     */
    private val debouncedInput: Observable<Unit> =
        Observable.just(Unit).delay(700L, TimeUnit.MILLISECONDS).observeOn(schedulers.mainThread())

    /**
     * The one pending loading-mode subscription. It is replaced on each entry into LoadingMode and
     * disposed on any later mode change and in onDetachedFromWindow.
     */
    private var searchDisposable: LambdaObserver<*>? = null

    val views: ContactListBinding
    val adapter: ContactListAdapter
    val filterAdapter: ContactFilterAdapter

    val searchTextStream: Observable<*>
    val contactFilterChangesStream: Observable<*>
    val onCallStream: Observable<*>
    val onMessageStream: Observable<List<String>>
    val onAddContactStream: Observable<*>
    val onDeleteContactStream: Observable<*>
    val registerForContextMenuSubject: Observable<View>
    val openContextMenuSubject: Observable<Pair<View, app.contacts2.ContextMenuAction>>

    /**
     * Fixed at construction from the attribute, or ListMode.None without attributes. None hides
     * the participant group and sends item clicks to getOnContactClickedStream. Any other mode
     * turns item clicks into selections in onStart.
     */
    val listMode: ListMode

    /**
     * When false, onStart does not subscribe to text changes of the search field.
     */
    private val isSearchable: Boolean

    @StringRes
    private val groupLabelResId: Int

    /** The typed-number row's text, formatted with the trimmed typed text (ContactListUpdater 2): the number as typed. */
    @StringRes
    val hintResId = R.string.contact_list_call_number

    /**
     * Locals start at the values used without attributes. The else branch only has to assign
     * listMode, isSearchable and groupLabelResId, because those are vals that must be set on every
     * path.
     */
    init {
        var dataType = 31
        var showPresence = false
        var filterVisible = false
        var showStatus = false
        var showActions = false
        var showAvatars = false
        var showBridgedNumbers = false
        var showMobileIcons = false
        var keepListPadding = false
        var actionShown = false
        var hintResId = R.string.search_hint
        if (attrs != null) {
            // Attribute indexes of R.styleable.ContactList
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContactList, 0, 0)
            dataType = typedArray.getInt(2, 31)
            showPresence = typedArray.getBoolean(12, false)
            filterVisible = typedArray.getBoolean(1, false)
            // The stored value is used as an index into ListMode.entries, so a value outside that
            // range makes the constructor throw IndexOutOfBoundsException.
            listMode = ListMode.entries[typedArray.getInt(7, 0)]
            showStatus = typedArray.getBoolean(11, false)
            showActions = typedArray.getBoolean(8, false)
            showAvatars = typedArray.getBoolean(13, false)
            showBridgedNumbers = typedArray.getBoolean(9, false)
            isSearchable = typedArray.getBoolean(0, false)
            groupLabelResId = typedArray.getResourceId(5, R.string.selected)
            hintResId = typedArray.getResourceId(6, R.string.search_hint)
            showMobileIcons = typedArray.getBoolean(3, false)
            keepListPadding = typedArray.getBoolean(4, false)
            actionShown = typedArray.getBoolean(10, false)
            // Recycled only after the last read; the typed array must not be read after this.
            typedArray.recycle()
        } else {
            listMode = ListMode.None
            isSearchable = false
            groupLabelResId = R.string.selected
        }

        // Inflates into this view itself and then binds the children. Every step below, up to the
        // stream fields, goes through views, so this must come first.
        LayoutInflater.from(context).inflate(R.layout.contact_list, this)
        views = ContactListBinding.bind(this)
        views.contactFilter.isVisible = filterVisible
        views.searchInput.textInput.setHint(hintResId)
        // Padding from the layout is removed unless keepListPadding is set.
        if (!keepListPadding) views.contactsList.setPadding(0, 0, 0, 0)

        filterAdapter = ContactFilterAdapter(context)
        views.contactFilter.setAdapter(filterAdapter)
        adapter = ContactListAdapter(
            context,
            dataType,
            showStatus,
            showPresence,
            showActions,
            showAvatars,
            showBridgedNumbers,
            showMobileIcons
        )

        // In the layout editor nothing is bound, so onStart never runs there and none of its
        // subscriptions are made.
        if (!isInEditMode) {
            LifecycleBinder.bind(context, this)
        }
        adapter.prepare()
        views.contactsList.setAdapter(adapter)
        // Without an item animator, the diff updates that setItems dispatches change rows without
        // animation.
        views.contactsList.itemAnimator = null
        views.participantsGroup.isGone = listMode == ListMode.None

        // Redraws only when the attribute differs from the adapter's current setting, avoiding a
        // needless full refresh.
        if (adapter.isActionShown != actionShown) {
            adapter.isActionShown = actionShown
            adapter.notifyDataSetChanged()
        }

        // replay(1) keeps the latest text, so a subscriber that arrives later still gets the
        // current value and not just future edits.
        searchTextStream = SharedStream(
            WidgetStreams
                .ofText(views.searchInput.textInput)
                .replay(1)
        )
        // The spinner selection passes through EventSource and IndexedCallback(7, this) before
        // replay(1) keeps the last choice for late subscribers.
        contactFilterChangesStream = SharedStream(
            WidgetStreams
                .map(EventSource(1, SpinnerSelectionSource(views.contactFilter, 0)), IndexedCallback(7, this))
                .replay(1)
        )

        onCallStream = adapter.callSubject
        // The message button gives the contact's first number one can talk to (none for a contact without one).
        onMessageStream = adapter.messageSubject.map { c -> listOfNotNull(c.communication.firstOrNull { it.type.isConnectable }?.value) }
        // Each click on the add button first runs ContactListUpdater(this, 0) as a side effect and
        // then reaches subscribers. Nothing happens on clicks until something subscribes.
        onAddContactStream = DoOnEachObservable(
            ClickEvents.of(views.btnAddContact),
            ContactListUpdater(this, 0),
            RxFunctions.EMPTY_CONSUMER,
            RxFunctions.EMPTY_ACTION
        )
        onDeleteContactStream = adapter.deleteContactSubject
        registerForContextMenuSubject = adapter.registerForContextMenuSubject
        openContextMenuSubject = adapter.openContextMenuSubject
    }

    /**
     * Reads through to the adapter; setting it goes to setDataType, which redraws every row.
     */
    @set:JvmName("assignDataType") var dataType: Int
        get() {
            return adapter.dataType
        }
        set(value) = setDataType(value)

    val items: ContactListData
        get() {
            return adapter.items
        }

    /** The clicked contacts, as the contacts screen reads them (getOnContactClickedStream). */
    @get:JvmName("contactClicks")
    val onContactClickedStream: Observable<*> get() = getOnContactClickedStream()

    /** Page requests from scrolling, as the contacts screen reads them (getOnNextPageStream). */
    @get:JvmName("nextPageRequests")
    val onNextPageStream: Observable<*> get() = getOnNextPageStream()

    /** New list data from the screen's presenter (setItems). */
    fun changeContacts(items: Any?) = setItems(items as ContactListData)

    /** Shows or hides the filter row (setFilterVisibility). */
    fun setFilterShown(isShown: Boolean) = setFilterVisibility(isShown)

    /** The picked contacts from the screen's presenter (setSelection). */
    @Suppress("UNCHECKED_CAST")
    fun setSelectedItems(items: Any?) = setSelection(items as List<Participant>)

    /**
     * The title of the filter in use: setting it selects the spinner entry with that title (the
     * first entry when none has it).
     */
    var filterTitle: String
        get() = (views.contactFilter.selectedItem as? ContactFilter)?.title ?: ""
        set(title) {
            val adapter = filterAdapter
            // With no spinner entries there is nothing to select, and the current selection stays
            // as it is.
            if (adapter.isEmpty) return
            // takeIf maps a missing title (-1) to 0, and index 0 gives 0 as well. Example: for
            // titles A, B, C, the title C gives 2, while A or an unknown D both select 0.
            val position = adapter.shownFilters.indexOfFirst { it.title == title }.takeIf { it > 0 } ?: 0
            views.contactFilter.setSelection(position)
        }

    /**
     * Only a plain list (ListMode.None) reports clicked contacts; in picking modes clicks become
     * selections in onStart, so this returns an empty stream. A new stream is built on every call.
     */
    fun getOnContactClickedStream(): Observable<*> {
        return if (listMode == ListMode.None) {
            adapter
                .itemClicks
                .filter(ContactListFunctions.TO_CONTACT)
        } else {
            EmptyObservable.INSTANCE
        }
    }

    /**
     * Builds a new stream on each call from scroll events of the list, passed with
     * NextPageFilter(this) through ConditionalSource and delivered via UiScheduler.get(). Callers
     * should keep one subscription, not call it repeatedly.
     */
    fun getOnNextPageStream(): Observable<*> {
        return ScheduledSource(
            ConditionalSource(ScrollEvents.of(views.contactsList), NextPageFilter(this), 2),
            UiScheduler.get(),
            2
        )
    }

    /**
     * Merges two sources of a typed number: clicks on rawInputView, and list item clicks that
     * IS_RAW_INPUT accepts, converted by TO_RAW_INPUT. Either one can emit.
     */
    fun getOnRawInputTriggeredStream(): Observable<*> {
        val strict =
            ClickEvents.of(views.rawInputView).map(app.chat.ui.ContactListBinding(this, 7))
        val saved = adapter
            .itemClicks
            .filter(ContactListFunctions.IS_RAW_INPUT)
            .map(ContactListFunctions.TO_RAW_INPUT)
        return Observable.merge(strict, saved)
    }

    /** The typed text offered as a number, as the screens read it (getOnRawInputTriggeredStream). */
    @get:JvmName("rawInputs")
    val onRawInputTriggeredStream: Observable<String> get() = getOnRawInputTriggeredStream().map { it.toString() }

    fun getSelectionChangedStream(): Observable<*> {
        return selectionChangedStream
    }

    val selectedParticipantsGroup: View
        get() {
            return views.participantsGroup
        }

    /**
     * Cancels a pending loading delay so it cannot reach the view after detachment; the other
     * subscriptions are left to onStop.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        searchDisposable?.let(DisposeHelper::dispose)
    }

    /**
     * Runs on each start of the bound lifecycle and adds new subscriptions. It relies on onStop
     * having cleared the previous ones. List scrolls are always watched, search text only when
     * isSearchable is set.
     */
    override fun onStart(owner: LifecycleOwner) {
        DisposableUtils.add(
            disposables, ScrollEvents
                .of(views.contactsList)
                .subscribe(ContactListUpdater(this, 1), RxFunctions.ERROR_CONSUMER, RxFunctions.EMPTY_ACTION)
        )
        if (isSearchable) disposables.add(
            TextEvents
                .of(views.searchInput.textInput)
                .subscribe(ContactListUpdater(this, 2), RxFunctions.ERROR_CONSUMER, RxFunctions.EMPTY_ACTION)
        )
        // Only picking modes turn item clicks into selections and react to clicks on the
        // participant group. In ListMode.None neither subscription exists.
        if (listMode != ListMode.None) {
            disposables.add(
                MappedCompletable(
                    adapter.itemClicks.filter(ContactListFunctions.TO_SELECTION),
                    app.chat.ui.ContactListBinding(this, 8),
                    1
                ).subscribe()
            )
            disposables.add(
                views.participantsGroup
                    .getOnClickStream()
                    .subscribe(ContactListUpdater(this, 3), RxFunctions.ERROR_CONSUMER, RxFunctions.EMPTY_ACTION)
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Disposes everything onStart added, so nothing reacts to scrolls, typing or picks until
        // the next start.
        disposables.clear()
    }

    fun setAddContactEnabled(isEnabled: Boolean) {
        views.btnAddContact.isEnabled = isEnabled
    }

    fun setAddContactVisible(isVisible: Boolean) {
        views.btnAddContact.isVisible = isVisible
    }

    fun setDataType(dataType: Int) {
        // Every row may render differently under another data type, hence the full refresh rather
        // than a diff.
        adapter.dataType = dataType
        adapter.notifyDataSetChanged()
    }

    fun setFilterVisibility(isVisible: Boolean) {
        views.contactFilter.isVisible = isVisible
    }

    /**
     * Replaces the entries only when the list differs from what is shown, with change notification
     * off during clear and addAll so only one notifyDataSetChanged goes out. The spinner is
     * enabled only for more than one filter: a single filter leaves it disabled.
     */
    fun setFilters(filters: List<ContactFilter>) {
        val adapter = filterAdapter
        Guards.ensure(FilterToken.INSTANCE)
        if (filters != adapter.shownFilters) {
            adapter.shownFilters = filters
            adapter.setNotifyOnChange(false)
            adapter.clear()
            adapter.addAll(filters)
            adapter.notifyDataSetChanged()
        }
        views.contactFilter.isEnabled = filters.size > 1
    }

    fun setInput(searchText: String) {
        views.searchInput.textInput.setText(searchText)
    }

    /**
     * The diff compares the old rows with the new ones before the swap. The adapter must already
     * hold the new data when dispatchUpdatesTo runs, so rebound rows read it. viewMode is set last
     * and may then show or hide the list.
     */
    fun setItems(data: ContactListData) {
        val adapter = adapter
        val diffResult = DiffUtil.calculateDiff(ContactListDiffCallback(adapter.items, data))
        adapter.items = data
        diffResult.dispatchUpdatesTo(adapter)
        viewMode = data.viewMode
    }

    fun setSelection(selection: List<Participant>) {
        val views = views
        // Counts are compared before the group is updated. Going from 2 to 3 participants counts
        // as an addition, while 3 to 2 or 3 to 3 does not.
        val isItemAdded = views.participantsGroup.getItems().size < selection.size

        views.participantsGroup.setItems(selection)

        val selectedGroup = views.participantsGroup
        // After an addition the group scrolls back to its first position, and only when its
        // adapter actually holds items.
        if (isItemAdded && selectedGroup.groupAdapter.items.size != 0) {
            (selectedGroup.binding.list.layoutManager as LinearLayoutManager)
                .scrollToPosition(0)
        }
    }

    /** The picked participants shown above the list (the share and group-chat screens set it). */
    var selection: List<*>
        @JvmName("selectedParticipants") get() = views.participantsGroup.getItems()
        /**
         * Elements that are not Participant are dropped before setSelection.
         */
        @JvmName("applySelection") set(value) = setSelection(value.filterIsInstance<Participant>())

    /**
     * Shows a list snapshot: a ContactListData as it is, a plain list of contacts as fully loaded
     * results. A given search text that differs from the typed one replaces it; the registration
     * status ([sessions]) changes nothing in the list.
     */
    fun submitList(contacts: Any?, sessions: Any? = null, searchText: String? = null) {
        // Contacts of any other type, null included, leave the list unchanged; a plain list is
        // shown as DEFAULT with its items, in results mode and marked fully loaded.
        when (contacts) {
            is ContactListData -> setItems(contacts)
            is List<*> -> setItems(ContactListData.DEFAULT.copy(items = contacts))
        }
        // Compares with the current field text, so a matching search text does not reset the
        // field.
        if (searchText != null && searchText != rawInput()) setInput(searchText)
    }

    /**
     * Same rule as filterTitle, but matched on the category set: no match and a match at index 0
     * both select the first entry.
     */
    fun setSelectedFilter(filter: Set<ContactCategory>) {
        val adapter = filterAdapter
        if (adapter.isEmpty) return
        val position = adapter.shownFilters
            .indexOfFirst { it.categories == filter }
            .takeIf { it > 0 }
            ?: 0
        views.contactFilter.setSelection(position)
    }

    /** The filter at a spinner position; the first one when the position is out of range. */
    fun filterAt(position: Int): ContactFilter = filterAdapter.shownFilters.getOrNull(position) ?: filterAdapter.shownFilters[0]

    /** The text typed in the search field (the raw input line offers it as a number). */
    fun rawInput(): String = views.searchInput.textInput.text.toString()

    interface SelectionValidator {
        fun validate(selection: List<Participant>, phone: CommunicationInfo, isCheckable: Boolean): Boolean
    }

    /** The list's views, for the pick flow (ContactListBinding) that reads the search text and group. */
    val binding: ContactListBinding get() = views

    /** Where a pick (SelectContactTask, ContactSearchResultHandler) pushes the new selection. */
    val selectionSubject: PublishSubject<Any> get() = selectionChangedSubject
}
