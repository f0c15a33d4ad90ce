/*
 * Presents the call history list by wiring subjects for call type, search text, refresh and user
 * requests into Rx pipelines built from CallHistoryActions. historyState reloads pages whenever
 * the type changes or a debounced refresh fires. A second subscription to historyState pulls older
 * entries when the list first fills, and each user request subject feeds an asyncAction.
 * Subscriptions started in init go into the inherited disposables, and SMS and chat calls are
 * delegated to an SmsHelper built from the SMS presenter.
 */
package app.callhistory

import app.common.CommonLambdas
import app.dialog.BasePresenter
import app.desktop.LogLevel
import app.blocklist.RemoteNumberBlocker
import app.queues.adapter.CallHistoryAdapterContract
import app.queues.adapter.SmsPresenter
import app.reactive.guarded
import app.reactive.withPrevious
import app.rx.addDisposable
import app.util.combineWith
import app.shared.subscribeSafely
import com.telvafen.syronor.chats.sms.SmsHelper as SmsActionsDelegate
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.callhistory.CallHistoryManager as HistoryPresenterImpl
import com.telvafen.syronor.callhistory.CallHistoryManager as HistoryPresenter
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
class CallHistoryPresenter(
    val presenter: HistoryPresenter,
    smsPresenter: SmsPresenter,
    val blockService: RemoteNumberBlocker,
    schedulers: SchedulerProvider,
    val logger: Logger,
    asserts: Asserts
) : BasePresenter(asserts), CallHistoryAdapterContract {

    /**
     * Rows per page, handed to the manager's loadPages.
     */
    val pageSize = 30

    val adapterDelegate = SmsActionsDelegate(smsPresenter)

    val callStateSubject = BehaviorSubject.createDefault(CallHistoryType.Any)

    val searchSubject = BehaviorSubject.createDefault("")

    /**
     * Repeated identical search text does not reach loadPages twice.
     */
    val searchObservable = searchSubject.distinctUntilChanged()

    /**
     * Passed unchanged into loadPages.
     */
    val pageRequests = PublishSubject.create<Any>()

    val refreshSubject = PublishSubject.create<Unit>()

    /**
     * Merges store updates, filtered and combined with the current call type, with one mapped
     * event per refresh. share() lets the init subscription and any later observer use one
     * upstream.
     */
    val callsState = Observable.merge(
            (presenter as HistoryPresenterImpl).store.updates()
                    .switchMap(CallHistoryFunctions.switchToUpdates)
                    .guarded()
                    .filter(CallHistoryFunctions.updateFilter)
                    .map(CallHistoryFunctions.updateMapper)
                    .combineWith(callStateSubject)
                    .filter(CallHistoryFunctions.stateFilter)
                    .map(CallHistoryFunctions.stateMapper),
            refreshSubject.map(CallHistoryFunctions.refreshMapper))
            .share()

    /**
     * combineLatest waits for both sources, and the refresh subject has no initial value, so
     * nothing loads until refresh() is first called. After that, a type change loads at once using
     * the last refresh value. Refresh bursts within 100 ms on the main thread collapse into one,
     * and switchMap drops an unfinished page load when a new pair arrives.
     */
    val historyState = Observable.combineLatest(
            callStateSubject.distinctUntilChanged(),
            refreshSubject.debounce(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()),
            BiFunction { type: CallHistoryType, refresh: Unit -> Pair(type, refresh) })
            .switchMap(CallHistoryActions(this, 2) as Function<Any, ObservableSource<Any>>)
            .share()

    val reportRequests = PublishSubject.create<Int>()

    /**
     * switchMapSingle lets a newer report request cancel a pending one, so only the latest call's
     * report arrives.
     */
    val reportAction = BasePresenter.asyncAction(this,
            reportRequests.switchMapSingle(CallHistoryActions(this, 4) as Function<Any, SingleSource<Any>>), 3)

    val saveRequests = PublishSubject.create<Triple<Int, String, CallHistoryStatus>>()

    /**
     * flatMapSingle runs save, delete and block requests side by side; none of them cancels
     * another.
     */
    val saveAction = BasePresenter.asyncAction(this,
            saveRequests.flatMapSingle(CallHistoryActions(this, 5) as Function<Any, SingleSource<Any>>), 3)

    val deleteRequests = PublishSubject.create<Int>()

    val deleteAction = BasePresenter.asyncAction(this,
            deleteRequests.flatMapSingle(CallHistoryActions(this, 3) as Function<Any, SingleSource<Any>>), 3)

    val blockRequests = PublishSubject.create<String>()

    val blockAction = BasePresenter.asyncAction(this,
            blockRequests.flatMapSingle(CallHistoryActions(this, 1) as Function<Any, SingleSource<Any>>), 3)

    /**
     * historyState is shared, so the rendering subscription and the withPrevious chain use a
     * single page load. callsState is subscribed with no handler only to keep its pipeline
     * running.
     */
    init {
        disposables.addDisposable(historyState.subscribeSafely(CommonLambdas(18, this)))
        disposables.addDisposable(historyState.withPrevious()
                .switchMapCompletable(CallHistoryActions(this, 0) as Function<Any, CompletableSource>)
                .subscribe())
        disposables.addDisposable(callsState.subscribe())
    }

    override fun onCreateChat(number: String, name: String, flag: Boolean) {
        adapterDelegate.onCreateChat(number, name, false)
    }

    override fun getSearchState(): Observable<Any> {
        return adapterDelegate.getSearchState()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapterDelegate.close()
    }

    /** The presenter's log tag. */
    val tag: String get() = logTag

    fun refresh() {
        val tag = tag
        val level = LogLevel.Info
        // Checks the level first, so the sink is called only when Info is enabled.
        if (logger.minLevel <= level) {
            logger.sink.log(level, tag, "triggered a refresh")
        }
        refreshSubject.onNext(Unit)
    }

    /** Sets a queue call's dealing status (through the history manager). */
    fun setQueueCallDealStatus(queueCallId: Int, queueNumber: String, status: CallHistoryStatus) =
        (presenter as HistoryPresenterImpl).setQueueCallDealStatus(queueCallId, queueNumber, status)

    /** The menu actions of a history row (as the history manager builds them). */
    fun buildActions(item: CallHistoryPresentationItem, type: CallHistoryType2, allowSms: Boolean, allowBlocking: Boolean) =
        (presenter as HistoryPresenterImpl).buildActions(item, type, allowSms, allowBlocking)

    /** The chats the history rows open conversations through. */
    val chatsService get() = (presenter as HistoryPresenterImpl).chatsService
}
