/*
 * Combines queue status changes with debounced search text into a replayed stream of queue list
 * results. Each filter pushed into filter sets the search text, which runs QueueDataMapper again
 * over the latest statuses.
 */
package app.agentlist

import app.dialog.BasePresenter
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.selection.QueueListStateStream
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.util.debounceTextChanges
import com.telvafen.syronor.queues.Filter

internal class QueueListViewModel(
    asserts: Asserts,
    presenter: QueueListPresenterDeps
) : BasePresenter(asserts) {

    /**
     * Seeded with empty text so the search side has a value before anything is typed.
     */
    internal val searchSubject = BehaviorSubject.createDefault("")

    /** The search typed into the list's search field. */
    val filter: PublishSubject<Filter> = PublishSubject.create()

    /** Searches the queues by the given text. */
    fun querySearchText(filter: Filter) {
        searchSubject.onNext(filter.text)
    }
    val state: QueueListStateStream

    init {
        // replay(1) with refCount hands the latest result to each new subscriber while at least
        // one subscriber stays connected.
        val state =
            Observable.combineLatest(
                presenter.queueService.statusChanges,
                searchSubject.debounceTextChanges(),
                ::QueueData
            )
                .map(QueueDataMapper(presenter))
                .replay(1)
                .refCount()

        this.state = QueueListStateStream(
            state
        )
        disposables.add(this.state.subscribe())
        disposables.add(filter.subscribe { querySearchText(it) })
    }
}
