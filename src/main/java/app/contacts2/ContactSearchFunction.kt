/*
 * Starts contact loading for one set of session parameters. It builds the search parameters,
 * shares one replayed stream of contact-store query results, and restarts ContactListLoader on
 * every store update that passes the parameter filter. It then maps the loaded lists to results on
 * the main thread.
 */
package app.contacts2

import app.pairs.PairCombiner
import app.rx.RxSchedulers
import app.dispatch.reportAssertion
import app.functions.ParamsFunction
import app.results.ResultMapper
import app.rx.observeChanges
import app.store.StoreQuery
import io.reactivex.rxjava3.core.Observable

class ContactSearchFunction(
    private val repository: ContactListPresenter2,
    private val isLargePage:Boolean,
    private val dataType:Int,
    private val filter:NamedSet,
    private val myExtension:String,
    private val hideMyself: Boolean,
    private val resolveStatuses: Boolean,
    private val groupByType: Boolean,
    private val sortByNumber: Boolean,
    private val searchText: String,
    private val cacheEnabled: Boolean,
    private val loadPhones: Boolean,
    private val sourceObservable: Observable<Any>,
    private val sortContacts: Boolean,
    private val filterSet:Set<Any>,
    private val hideMyselfInResults: Boolean,
    private val status:SearchStatus,
    private val pageSize:Int,
    private val showSelection: Boolean
): y7.j_2 {

    override fun apply_2(o: Any): Any {
        // The input must be SessionParameters; only familyNameFirst is read from it.
        val parameters = o as SessionParameters
        val repository = repository
        if (!repository.asserts.threadChecker.isMainThread()) {
            reportAssertion(
                "not the `main` thread",
                repository.asserts,
                ContactListPresenter2.TAG,
                "Contacts loading is expected to start on the main thread"
            )
        }
        // Large pages use portions of 20, others portions of 32.
        val portionSize = if (isLargePage) 20 else 32
        val params = Params(
            parameters.familyNameFirst,
            dataType,
            filter.sources,
            myExtension,
            hideMyself,
            resolveStatuses,
            groupByType,
            sortByNumber,
            searchText,
            portionSize
        )
        val store = repository.contactStore as ContactStore
        val changes = store.source.observe().G(store.schedulers.worker())
        // replay(1).refCount() shares one upstream subscription among its subscribers, replays the
        // latest value to late ones, and disconnects once all are gone.
        val pager = H7.L_2(changes, StoreQuery(store, 3, params), 1).replay(1).refCount()
        val updates = pager.filter(ParamsFunction(15, params)).map(ContactFunctions.toRefreshSignal).observeOn(RxSchedulers.main)
        // emit once immediately, then on every store update
        val triggers = Observable.concat(Observable.just(Unit), updates)
        // combineLatest emits nothing until both the trigger and the refresh source have emitted
        // once; after that each trigger emits again, paired with the other's latest value.
        val combined = Observable.combineLatest(triggers, observeChanges(repository.refreshRequests).firstOrError().r(), PairCombiner.INSTANCE)
        // switchMap cancels any load still running when a new combination arrives, so only the
        // newest state is loaded; isLargePage becomes the loader's loadAll.
        val loaded = combined.switchMap(
            ContactListLoader(
                repository,
                cacheEnabled,
                loadPhones,
                params,
                isLargePage,
                sourceObservable,
                pager,
                sortContacts,
                filterSet,
                hideMyselfInResults,
                status,
                pageSize,
                searchText
            ) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>
        ).observeOn(RxSchedulers.main)
        return loaded.switchMap(ResultMapper(repository, params, showSelection, 15))
    }
}
