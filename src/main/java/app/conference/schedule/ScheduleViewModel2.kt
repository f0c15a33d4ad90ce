package app.conference.schedule

import app.dialog.BasePresenter
import app.rx.RxSchedulers
import com.telvafen.syronor.conference.IScheduleListPresenter.DeleteScheduleRequest
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.tuple.TupleFactory

@Suppress("UNCHECKED_CAST")
class ScheduleViewModel2(
        val presenter: ListPresenterBase,
        asserts: Asserts) : BasePresenter(asserts) {

    val searchText = ValueRelay.createDefault("")
    val searchTextStream = searchText.observeOn(RxSchedulers.ioScheduler)
    /**
     * Holds the latest flag, so a late subscriber to combinedState still sees the current value.
     */
    val deleteRequests = BehaviorSubject.create<Boolean>()
    val scheduleRelay = PublishSubject.create<List<DeleteScheduleRequest>>()
    /**
     * Serialized so concurrent callers of scheduleRelay cannot emit to concatMapSingle at the same
     * time.
     */
    private val store = scheduleRelay.serialize()
    val deleteResults = deleteRequests.observeOn(RxSchedulers.ioScheduler)
            .switchMap(ScheduleListMapper(this, kind = 0) as Function<Boolean, Observable<Any>>)
            .share()
            .also { it.track() }
    /**
     * Pairs the latest request flag with the latest result, so nothing is emitted until both
     * streams have produced a value.
     */
    val combinedState = Observable.combineLatest(deleteRequests, deleteResults, TupleFactory.PAIR_FACTORY_1).filter(ParticipantFunctions.IS_PENDING_EMPTY).map(ParticipantFunctions.IGNORE_ARG).hide()
    /**
     * concatMapSingle runs one batch of delete requests at a time, in arrival order; only
     * completion or error is kept.
     */
    val scheduleStateUpdates = store
            .concatMapSingle(ScheduleListMapper(this, kind = 1) as Function<List<DeleteScheduleRequest>, Single<Any>>)
            .ignoreElements()
            .also { it.track() }

    /** The screen's "active only" argument: it picks the schedules the list shows (deleteRequests). */
    val activeOnly = ValueRelay(deleteRequests)

    /** The list the screen shows: the filtered schedules and the search box's mode (on the main thread, where the list is drawn). */
    val dataStream: Observable<ScheduleListResult> = deleteResults.map { it as ScheduleListResult }.observeOn(RxSchedulers.mainScheduler)

    /** Emits once the pending deletions are done and nothing is left to show (combinedState). */
    val deleteEvents: Observable<*> get() = combinedState

    /** Keeps the stream subscribed while the view model lives, so its work runs without a screen. */
    private fun Observable<*>.track() {
        disposables.add(subscribe())
    }

    private fun Completable.track() {
        disposables.add(subscribe())
    }

    /** The meetings the list screen last handed in (its items). */
    val items = ValueRelay.createDefault(emptyList<Conference>())

    /** Where the list's add button reads whether it is shown and enabled. */
    val dataSource: Any by lazy { schedules.ScheduleDataSource((presenter as ScheduleListPresenter).myPhoneController) }

    /** Each batch of deletions' outcome: the deleted requests, or the failure. */
    val deleteResults2: PublishSubject<Result<List<*>>> = PublishSubject.create()

    /** The deletions' outcomes, as the list screen reads them. */
    val deleteResultStream: Observable<Result<List<*>>> get() = deleteResults2
}
