package app.agentlist

import app.dialog.BasePresenter
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.selection.CallHandle
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable

internal class QueueListViewModel(
    asserts: Asserts,
    presenter: QueueListPresenterDeps
) : BasePresenter(asserts) {

    /**
     * Starts empty so combineLatest emits before the user types.
     */
    private val searchSubject = BehaviorSubject.createDefault("")
    private val state: CallHandle

    /**
     * Recomputes on each queue update or debounced search change; replay(1) lets late subscribers
     * get the last result.
     */
    init {
        val state =
            Observable.combineLatest(
                presenter.queueService.queueSubject,
                searchSubject.debounceTextChanges(),
                ::QueueData
            )
                .map(QueueDataMapper(presenter))
                .replay(1)
                .refCount()

        this.state = CallHandle(
            state
        )
        // A subscription is held for the view model's lifetime, and the disposables set owns it.
        disposables.add(this.state.subscribe())
    }
}
