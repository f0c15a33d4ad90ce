/*
 * Builds the stream of contact pages for one session state, for use as a switchMap function. It
 * chooses which queries to run from loadAll, the grouping, the filter and the combined-search
 * setting, then concatenates their portions in a fixed order. It folds them into one loaded state
 * on the worker scheduler, and then pages and builds the displayed list. Each new input drops the
 * previous chain.
 */
package app.contacts2

import app.common.DataTypes
import app.dispatch.reportAssertion
import app.flags.FlagMapper
import app.paging.PageRequest
import app.rx.observeChanges
import app.session.ConnectedState
import io.reactivex.rxjava3.core.Observable
import java.util.EnumSet

class ContactListLoader(
    private val repository: ContactListPresenter2,
    private val cacheEnabled:Boolean,
    private val loadPhones: Boolean,
    private val params: SearchParams,
    private val loadAll:Boolean,
    private val sourceObservable: Observable<Any>,
    private val pager:Observable<*>,
    private val sortByNumber: Boolean,
    private val filterSet:Set<Any>,
    private val hideMyself: Boolean,
    private val status:SearchStatus,
    private val pageSize:Int,
    private val searchText:String

): y7.j_2 {

    override fun apply_2(o: Any): Any {
        // Only the second component is used; it must be a ConnectedState or the cast throws.
        val (_, state) = o as Pair<*, *>
        val session = state as ConnectedState
        val repository = repository
        // Off the main thread this only reports an assertion; loading still goes ahead.
        if (!repository.asserts.threadChecker.isMainThread()) {
            reportAssertion(
                "not the `main` thread",
                repository.asserts,
                ContactListPresenter2.TAG,
                "Contacts loading is expected to start on the main thread"
            )
        }
        val settings = session.settings
        // Stays empty unless a branch below fills it, so it also serves as the no-op source
        // wherever a query is skipped.
        var remote: Observable<*> = Observable.empty<Any>()
        val observable: Observable<*>
        if (loadAll) {
            // take(1) makes the cached stream complete after its first portion, which concat needs
            // before it subscribes to remote.
            val cached = repository.loadContacts(params, cacheEnabled, Observable.never<Any>()).take(1L)
                .map(CachedPortionMapper(params, loadPhones))
            if (loadPhones) {
                val store = repository.contactStore as ContactStore
                val storeQuery = I7.g_2(observeChanges(store.source).firstOrError(), ContactStoreFunction(store, 2, params), 0)
                remote = I7.d_2(storeQuery, PresenterFunction(repository, 1), 3).map(ContactFunctions.onRemoteLoaded).toObservable()
            }
            // Concat keeps order, so the cached portion is emitted before any remote result.
            observable = Observable.concat(cached, remote)
        } else {
            if (params.groupByType) {
                val dataType = params.dataType
                val filter = params.filter
                if (settings.combinedSearch) {
                    val combined = repository.queryContacts(params, sourceObservable).R(ContactFunctions.combinedPortion)
                    // Device contacts join only when Android is in the filter, the DataTypes check
                    // passes and the cache is enabled; otherwise the still-empty remote stands in.
                    val withDevice = filter.contains(ContactSource.Android) &&
                        DataTypes.matches(dataType, -2) && cacheEnabled
                    val device = if (withDevice) repository.loadDeviceContacts(params, true, sourceObservable) else remote
                    observable = Observable.concat(
                        combined.map(FlagMapper(withDevice, 11)),
                        device.map(ContactFunctions.devicePortion)
                    )
                } else {
                    val localSources = EnumSet.copyOf(ContactSource.LOCAL_QUERY_SOURCES)
                    localSources.addAll(arrayOf(ContactSource.Extension))
                    // Queries only the filter's local or Extension sources. With none of them, it
                    // falls back to remote, which is still empty here because remote is reassigned
                    // for Bridged only afterwards.
                    val local = if (filter.any { localSources.contains(it) }) {
                        val selected = EnumSet.noneOf(ContactSource::class.java)
                        localSources.filterTo(selected) { filter.contains(it) }
                        repository.queryContacts(params.copy(filter = selected), sourceObservable)
                            .R(ContactFunctions.localResult)
                    } else {
                        remote
                    }
                    if (filter.contains(ContactSource.Bridged)) {
                        remote = repository.queryContacts(
                            params.copy(filter = setOf(ContactSource.Bridged)),
                            sourceObservable
                        ).R(ContactFunctions.bridgedResult)
                    }
                    // everything except the lowest data type bit goes to the regular loader
                    val otherDataTypes = dataType and 1.inv()
                    val otherSources = EnumSet.copyOf(filter)
                    otherSources.removeAll(ContactSource.NON_REMOTE_SOURCES)
                    // Example: dataType 5 leaves 4 and runs the load, while dataType 1 leaves 0
                    // and emits a single empty ContactsPortion instead; a filter holding only
                    // non-remote sources also skips the load.
                    val others = if (otherDataTypes != 0 && !otherSources.isEmpty()) {
                        repository.loadContacts(
                            params.copy(dataType = otherDataTypes, filter = otherSources, groupByType = false),
                            cacheEnabled,
                            sourceObservable
                        )
                    } else {
                        Observable.just(ContactsPortion(emptyList(), true, true, true))
                    }
                    // Local, then bridged, then the others, each subscribed only after the
                    // previous one completes.
                    observable = Observable.concat(
                        Observable.concat(local.map(ContactFunctions.localPortion), remote.map(ContactFunctions.bridgedPortion)),
                        others
                    )
                }
            } else {
                observable = repository.loadContacts(params, cacheEnabled, sourceObservable)
            }
        }
        val onWorker = observable.observeOn(repository.schedulers.worker())
        val loaded = ArrayList<Any>()
        // scan starts from the collector built on the empty list and folds each portion in through
        // ContactFunctions.onLoadError. It emits the seed first and then every intermediate state.
        val collected = onWorker.scan(LoadedContactsCollector(repository.log, loaded), ContactFunctions.onLoadError)
            .observeOn(repository.schedulers.worker())
        // switchMap drops the paging of an older state as soon as a newer collected state arrives;
        // the final switchMap does the same for list building.
        val paged = collected.switchMap(PageRequest(repository, params, pager, 2))
        return paged.switchMap(
            ContactListBuilder(
                sortByNumber,
                repository,
                filterSet,
                hideMyself,
                status,
                pageSize,
                searchText,
                loadPhones,
                loadAll
            )
        )
    }
}
