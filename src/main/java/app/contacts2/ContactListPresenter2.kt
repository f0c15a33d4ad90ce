/*
 * Assembles the contact-list streams: fixed sets of ContactSource kinds, labelled NamedSet lists
 * built from them, and Rx pipelines that load contacts for a chosen filter. observeContactList
 * settles the filter to use and emits an empty list at once. It then waits for the first matching
 * session of the account and hands the rest to a ContactListRequest. loadContacts pairs a remote
 * pager (buildPresenceStream) with a device pager (buildSearchStream) through combineLatest.
 * search checks readiness, then reruns observeContactList whenever a refresh or a new chats or SMS
 * flag arrives. The companion's defaultNamedSet is mutable state shared by every instance.
 */
package app.contacts2

import io.reactivex.rxjava3.functions.Function
import app.pairs.PairCombiner
import io.reactivex.rxjava3.internal.functions.Functions
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.ObservableSource
import android.content.Context
import app.call2.PhoneNumberValidator
import app.chat2.ActionLookup
import app.chats.data.ContactsRequester
import app.chats.data.ContactMappers
import app.chats.data.RemoteContactsRequester
import app.conference.schedule.ContactSyncProcessor
import app.presence.PresenceService
import app.queues.adapter.SmsPresenter
import app.syronor.misc.MultiHandler
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.util.asserts.Asserts
import common.MatchPredicate
import io.reactivex.rxjava3.core.Observable
import java.util.EnumSet
import app.contacts2.ContactSource as FilterType
import app.shared.ControllerObservables
import app.util.RxOperators

/**
 * remoteContactsRequester is a plain constructor parameter, not a property; only the
 * remoteContacts and remoteContactsState initializers read it, both during construction.
 */
class ContactListPresenter2(
    val context: Context,
    val contactsService: ContactsService,
    remoteContactsRequester: ContactsRequester,
    val androidContactsService: AndroidContactsService,
    val presenceService: PresenceService,
    val chatsService: ActionLookup,
    val smsPresenter: SmsPresenter,
    val myPhoneController: IMyPhoneController,
    val numberChecker: PhoneNumberValidator,
    val keypadVm: KeypadVm,
    val schedulers: SchedulerProvider,
    val log: Logger,
    val asserts: Asserts
) : ContactListContract {

    /**
     * Each set below starts from EnumSet.copyOf or noneOf, so removals act on a fresh copy and
     * never change the set it came from; the narrowing order is all, then personal-and-company,
     * then visible.
     */
    companion object {
        /**
         * Mutable and shared by every presenter instance through the companion; it stays null
         * until assigned, and DEFAULT_FILTER reads it afresh on each access.
         */
        @JvmField
        var defaultNamedSet: NamedSet? = null

        /** The filter the lists start with, when one is set (defaultNamedSet). */
        val DEFAULT_FILTER: NamedSet? get() = defaultNamedSet

        @JvmField
        val TAG: String = "VoipClient." + "ContactListPresenter"

        /**
         * EnumSet.copyOf throws IllegalArgumentException if baseFilterTypes is an empty collection
         * that is not itself an EnumSet; removeAll ignores any named kind that is absent.
         */
        @JvmField
        val allFilterTypes: EnumSet<FilterType> = EnumSet.copyOf(
            FilterType.baseFilterTypes
        ).apply {
            removeAll(arrayOf(FilterType.ExternalLine, FilterType.Parking, FilterType.Service))
        }

        @JvmField
        val personalAndCompanyFilterTypes: EnumSet<FilterType> = EnumSet.copyOf(allFilterTypes).apply {
            // With the two CRM kinds gone this becomes the widest search filter, and it keeps any
            // kind that visibleFilterTypes later drops through excludedTypes.
            removeAll(arrayOf(FilterType.PersonalCrm, FilterType.CompanyCrm))
        }

        @JvmField
        val visibleFilterTypes: EnumSet<FilterType> = EnumSet.copyOf(personalAndCompanyFilterTypes).apply {
            removeAll(FilterType.excludedTypes)
        }

        /**
         * The provider sets start empty and are filled, so none of them depends on baseFilterTypes
         * or on the exclusions above.
         */
        @JvmField
        val company3cxFilterTypes: EnumSet<FilterType> = EnumSet
            .noneOf(FilterType::class.java)
            .apply { addAll(arrayOf(FilterType.Company3cx, FilterType.Department)) }

        @JvmField
        val crmFilterTypes: EnumSet<FilterType> = EnumSet
            .noneOf(FilterType::class.java)
            .apply { addAll(arrayOf(FilterType.PersonalCrm, FilterType.CompanyCrm)) }

        @JvmField
        val m365FilterTypes: EnumSet<FilterType> = EnumSet
            .noneOf(FilterType::class.java)
            .apply { addAll(arrayOf(FilterType.PersonalM365, FilterType.CompanyM365)) }

        @JvmField
        val googleFilterTypes: EnumSet<FilterType> = EnumSet
            .noneOf(FilterType::class.java)
            .apply { addAll(arrayOf(FilterType.PersonalGoogle, FilterType.CompanyGoogle)) }

        /**
         * A read-only Set rather than an EnumSet; because it is never empty, EnumSet.copyOf in
         * buildPresenceStream still accepts it when it is the active filter.
         */
        @JvmField
        val androidFilterTypes: Set<FilterType> = setOf(FilterType.Android)
    }

    /**
     * Labels are read from context once, at construction, so they stay as first resolved; order
     * matters because observeContactList falls back to the first entry, here visibleFilterTypes.
     */
    val mainFilters = listOf(
        NamedSet(
            context.getString(2132017589),
            visibleFilterTypes
        ),
        NamedSet(
            context.getString(2132018178),
            FilterType.personalOnlyFilterTypes
        ),
        NamedSet(
            context.getString(2132017194),
            company3cxFilterTypes
        ),
        NamedSet(
            context.getString(2132017590),
            androidFilterTypes
        )
    )

    /**
     * The same as mainFilters without the company3cxFilterTypes entry, three entries in all.
     */
    val mainFilterTypesWithoutCompany = listOf(
        NamedSet(
            context.getString(2132017589),
            visibleFilterTypes
        ),
        NamedSet(
            context.getString(2132018178),
            FilterType.personalOnlyFilterTypes
        ),
        NamedSet(
            context.getString(2132017590),
            androidFilterTypes
        )
    )

    /**
     * Seven entries, one per provider group; the first, visibleFilterTypes, is the starting choice
     * that groupSelection publishes.
     */
    val contactListFilters = listOf(
        NamedSet(
            context.getString(2132017589),
            visibleFilterTypes
        ),
        NamedSet(
            context.getString(2132017194),
            company3cxFilterTypes
        ),
        NamedSet(
            context.getString(2132018178),
            FilterType.personalOnlyFilterTypes
        ),
        NamedSet(
            context.getString(2132017605),
            crmFilterTypes
        ),
        NamedSet(
            context.getString(2132018123),
            m365FilterTypes
        ),
        NamedSet(
            context.getString(2132017821),
            googleFilterTypes
        ),
        NamedSet(
            context.getString(2132017590),
            androidFilterTypes
        )
    )

    /**
     * Drops only entries whose set equals crmFilterTypes; Set equality compares elements, not
     * instances, so six of the seven entries remain, the Android one among them.
     */
    val nonAndroidFilters = contactListFilters.filterTo(ArrayList()) {
        it.values != crmFilterTypes
    }

    /**
     * The filters the contact list offers and the one in use at first (the widest, the first of
     * the list), as the list's filter choice reads them.
     */
    val groupSelection: Observable<Pair<List<NamedSet>, NamedSet>> =
        Observable.just(Pair(contactListFilters, contactListFilters.first()))

    /**
     * Search lists open with personalAndCompanyFilterTypes instead of visibleFilterTypes, so a
     * search can reach kinds that the plain list removes through excludedTypes.
     */
    val searchFilters = listOf(
        NamedSet(
            context.getString(2132017589),
            personalAndCompanyFilterTypes
        ),
        NamedSet(
            context.getString(2132018178),
            FilterType.personalOnlyFilterTypes
        ),
        NamedSet(
            context.getString(2132017194),
            company3cxFilterTypes
        ),
        NamedSet(
            context.getString(2132017590),
            androidFilterTypes
        )
    )

    val searchFilterTypes = listOf(
        NamedSet(
            context.getString(2132017589),
            personalAndCompanyFilterTypes
        ),
        NamedSet(
            context.getString(2132018178),
            FilterType.personalOnlyFilterTypes
        ),
        NamedSet(
            context.getString(2132017590),
            androidFilterTypes
        )
    )

    /**
     * Matches contactListFilters entry for entry, except for the wider first set.
     */
    val searchListFilters = listOf(
        NamedSet(
            context.getString(2132017589),
            personalAndCompanyFilterTypes
        ),
        NamedSet(
            context.getString(2132017194),
            company3cxFilterTypes
        ),
        NamedSet(
            context.getString(2132018178),
            FilterType.personalOnlyFilterTypes
        ),
        NamedSet(
            context.getString(2132017605),
            crmFilterTypes
        ),
        NamedSet(
            context.getString(2132018123),
            m365FilterTypes
        ),
        NamedSet(
            context.getString(2132017821),
            googleFilterTypes
        ),
        NamedSet(
            context.getString(2132017590),
            androidFilterTypes
        )
    )

    /**
     * Same rule as nonAndroidFilters: six of the seven entries remain.
     */
    val searchNonAndroidFilters = searchListFilters.filterTo(ArrayList()) {
        it.values != crmFilterTypes
    }

    /**
     * Carries allFilterTypes, which still holds the CRM kinds and any excludedTypes, under the
     * same label id as the first entry of each list.
     */
    val allFilter = NamedSet(
        context.getString(2132017589),
        allFilterTypes
    )

    /**
     * Uses that same label id, so allFilter and crmFilter show the same text while holding
     * different kinds.
     */
    val crmFilter = NamedSet(
        context.getString(2132017589),
        FilterType.crmOnlyFilterTypes
    )

    /**
     * Both fields cast the requester to RemoteContactsRequester, so another ContactsRequester type fails with a
     * ClassCastException during construction.
     */
    val remoteContacts = ControllerObservables.asObservable((remoteContactsRequester as RemoteContactsRequester).contactsFlow)
        .map(ContactMappers.systemParamsValue)
        .distinctUntilChanged()

    /**
     * Read once at construction; the property keeps the object that sharedContacts returned at
     * that moment.
     */
    val remoteContactsState = (remoteContactsRequester as RemoteContactsRequester).sharedContacts

    /** The phone system's contacts, whose updates the status stream follows (MultiHandler, arm 14). */
    val details get() = contactsService

    /**
     * switchMap drops the previous inner stream each time the controller emits;
     * replay(1).refCount() shares one upstream subscription among all subscribers, hands the
     * latest value to late ones and disconnects when the last one leaves.
     */
    val statusStream = (ControllerObservables.observeController(myPhoneController)
            .switchMap(MultiHandler(14, this) as io.reactivex.rxjava3.functions.Function<Any, ObservableSource<Any>>)
            .distinctUntilChanged()
            .replay(1)).refCount()

    /**
     * Pages device contacts when they are enabled and part of the filter; otherwise emits empty pages.
     */
    fun buildSearchStream(
        id: SearchParams,
        isLocalOnly: Boolean,
        nextPageStream: Observable<*>
    ): Observable<*> {
        val resultStream: Observable<*>
        // Both conditions are needed: with isLocalOnly false, or with a filter such as
        // company3cxFilterTypes that lacks Android, this side emits only empty device pages.
        if (isLocalOnly && id.filter.contains(FilterType.Android)) {
            // Created fresh on each call, these two holders are mutable state that the loader
            // keeps across the pages of this one stream only.
            val querySub = kotlin.jvm.internal.Ref.BooleanRef()
            val lastQuery = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            // The leading Unit loads the first page on subscription, and each nextPageStream item
            // then asks for one more.
            resultStream = RxOperators.mapLatest(
                Observable.concat(Observable.just(Unit), nextPageStream),
                ContactPageLoader(querySub, this, id, lastQuery, 0)
            )
        } else {
            // Emits one empty page per trigger, so the combineLatest in loadContacts still gets a
            // value from this side and can emit.
            resultStream = Observable.concat(Observable.just(Unit), nextPageStream)
                .map(ContactFlowFunctions.EMPTY_DEVICE_PAGE)
        }
        return resultStream.doOnNext(ContactsLogger(this, 0))
    }

    fun observeContactList(
        accountKey: String?,
        localEnabled: Boolean,
        searchEnabled: Boolean,
        crmEnabled: Boolean,
        m365Enabled: Boolean,
        googleEnabled: Boolean,
        departmentsEnabled: Boolean,
        showPresence: Boolean,
        showChats: Boolean,
        selectedId: String?,
        mode: Int,
        availableFilters: List<NamedSet>,
        filter: NamedSet,
        filterWhenSearch: NamedSet,
        hiddenTypes: Set<FilterType>?,
        searchText: String,
        options: ContactListOptions?,
        pageSize: Int,
        nextPageStream: Observable<*>,
        settings: ListSearchSettings? = null,
        showSms: Boolean = false
    ): Observable<*> {
        // Example: text "ab" with mode 0 is a search; the same text with mode 1 is not, and the
        // given filter is kept.
        val searching = searchText.length > 0 && mode != 1
        var activeFilter = filter
        // Set on every branch, then passed to the request and reported as isFilterIgnored on the
        // first emitted list.
        val filterChanged: Boolean
        // Searching switches to the search filter; an unavailable filter falls back to the first one.
        if (searching) {
            activeFilter = filterWhenSearch
            filterChanged = true
        } else if (availableFilters.contains(filter)) {
            filterChanged = false
        } else {
            activeFilter = availableFilters.first()
            filterChanged = true
        }
        // An online lookup needs both the setting and an active search, so empty text never
        // searches online.
        val searchOnline = searchEnabled && searching
        // switchMap follows only the latest session stream that passes the predicate.
        val sessions = myPhoneController.observeSessions()
            .filter(MatchPredicate(29, accountKey, false))
            .switchMap(ContactFlowFunctions.SELECT_SESSION)
        // firstElement takes one session, so the list is built once and later sessions do not
        // restart it; if the stream completes without a match, the list stream completes with no
        // items.
        val firstSession = sessions.firstElement()
        val readySession = firstSession.map(ContactFlowFunctions.SESSION_READY)
        val request = ContactListRequest(
            this, searchOnline, mode, activeFilter, selectedId, showPresence, showChats, crmEnabled,
            m365Enabled, searchText, localEnabled, searchEnabled, nextPageStream, departmentsEnabled,
            hiddenTypes, googleEnabled, options, pageSize, filterChanged, settings, showSms
        )
        // The request turns the ready value into the list stream; doOnError logs the error and
        // still passes it on to subscribers.
        val listStream = readySession.flatMapObservable(request as Function<Any, ObservableSource<Any>>).doOnError(ContactsLogger(this, 2))
        // Emitted before any session is ready, so a subscriber has an empty list to show at once,
        // already marked with the filter flag.
        val initial = ContactListData.EMPTY.copy(isFilterIgnored = filterChanged)
        return Observable.concat(Observable.just(initial), listStream)
    }

    fun loadContacts(
        id: SearchParams,
        isLocalOnly: Boolean,
        nextPage: Observable<*>
    ): Observable<*> {
        // The source order fixes the pair order: remote side first, device side second, as
        // PairCombiner and then ContactSyncProcessor receive them.
        val presence = buildPresenceStream(id, nextPage)
        val search = buildSearchStream(id, isLocalOnly, nextPage)
        val combiner = Functions.toFunction(PairCombiner.INSTANCE)
        // Flowable.bufferSize() is the RxJava default prefetch; verifyPositive throws
        // IllegalArgumentException if it is zero or negative.
        val bufferSize = Flowable.bufferSize()
        val sources = arrayOf<ObservableSource<*>>(presence, search)
        io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        // combineLatestArray emits nothing until both sides have emitted once; after that, each
        // new page from either side is emitted again with the other side's latest.
        return Observable.combineLatestArray(sources, combiner, bufferSize).map(ContactSyncProcessor(this, 2, id))
    }

    /**
     * Pages contacts of every non-device type in the filter; emits empty pages when there are none.
     */
    fun buildPresenceStream(
        id: SearchParams,
        nextPageStream: Observable<*>
    ): Observable<*> {
        // Copying the filter means removing Android leaves the caller's set intact; EnumSet.copyOf
        // throws on an empty filter that is not an EnumSet. Example: androidFilterTypes leaves
        // nothing and yields empty pages, while company3cxFilterTypes leaves two kinds, which are
        // paged.
        val remoteTypes = EnumSet.copyOf(id.filter)
        remoteTypes.removeAll(arrayOf(FilterType.Android))
        val resultStream: Observable<*>
        if (!remoteTypes.isEmpty()) {
            // As in buildSearchStream, the holders are fresh per call and kept by the loader
            // across this stream's pages; the loader gets 1 here where buildSearchStream passes 0.
            val querySub = kotlin.jvm.internal.Ref.BooleanRef()
            val lastQuery = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            resultStream = RxOperators.mapLatest(
                Observable.concat(Observable.just(Unit), nextPageStream),
                ContactPageLoader(querySub, this, id, lastQuery, 1)
            )
        } else {
            // Empty remote pages let combineLatest in loadContacts keep emitting device pages.
            resultStream = Observable.concat(Observable.just(Unit), nextPageStream)
                .map(RemoteContactFunctions.EMPTY_PAGE)
        }
        return resultStream.doOnNext(ContactsLogger(this, 4))
    }

    /** Whether the server's contacts can be read: true while the controller is connected. */
    val contactsReady: Observable<Boolean> =
        ControllerObservables.connectionStates(myPhoneController)
            .map { it is app.session.ConnectedState }
            .distinctUntilChanged()

    /**
     * The contact list of a contact picker (ContactListMapper): for the account [accountKey], the
     * contacts of the filter in use, [groupFilter] (the list's [selectedFilter], its widest, while
     * searching, as the filter choice is hidden then) matching [lookup], local
     * contacts only with [hasReadPermission], presence with [resolveStatuses], the groups with
     * [searchByGroup]. Nothing but the empty list comes before the contacts are ready; each
     * [refreshes] item runs the search again. The list leaves out the own extension with
     * [hideMyself] and shows the [dataType] kinds, grouped by type with [groupByType] and ordered by
     * number with [sortByNumber] (ListSearchSettings); the other settings have no rule in the list
     * loaders and are not applied.
     */
    fun search(
        accountKey: String,
        hasReadPermission: Boolean,
        contactsReady: Boolean,
        hideMyself: Boolean,
        rawInputHint: Int,
        splitMultipleEmails: Boolean,
        addGroupVoicemail: Boolean,
        groupByType: Boolean,
        resolveStatuses: Boolean,
        myExtension: String,
        dataType: Int,
        availableFilters: List<NamedSet>,
        groupFilter: NamedSet,
        selectedFilter: NamedSet,
        searchByGroup: Boolean,
        lookup: String,
        rawInputFakeContact: ContactInput,
        sortByNumber: Boolean,
        refreshes: Observable<Unit>
    ): Observable<*> {
        // contactsReady is read at call time: when false the result is one empty list that then
        // completes, and later readiness only shows after search is called again.
        if (!contactsReady) {
            return Observable.just(ContactListData.EMPTY)
        }
        // The rows offer chats as the phone system has them on (the chats service's state), and SMS as its SMS presenter has it on.
        return Observable.combineLatest(refreshes.startWithItem(Unit), (chatsService as app.chat2.ChatsService).observeChats(), smsPresenter.observeChats()) { _, chats, sms -> Pair(chats, sms as Boolean) }.switchMap { (showChats, showSms) ->
            observeContactList(
                accountKey, hasReadPermission, true, true, true, true, searchByGroup, resolveStatuses,
                showChats, null, 0, availableFilters, groupFilter, selectedFilter, null, lookup, null,
                RemoteContactLookup.RESULT_LIMIT, Observable.never<Unit>(),
                ListSearchSettings(hideMyself, dataType, groupByType, sortByNumber), showSms
            )
        }
    }

    /** The logger, under the name the contact sync steps read it by. */
    val logger: Logger get() = log
}
