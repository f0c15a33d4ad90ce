/*
 * Connects the repository's streams to the storage screen and holds the outcome of actions in
 * resultRelay. Entities passed to clear travel through stateRelay into the chain built in init,
 * whose errors become error Results. statusStream shows each non-idle Result once.
 */
package storage.ui

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import com.telvafen.syronor.Logger
import com.telvafen.syronor.storage.StoredEntity

class StorageViewModel(val presenter: StorageRepository, val logger: Logger) : ViewModel() {
    val disposables = CompositeDisposable()
    val stateRelay = PublishSubject.create<StoredEntity>()
    /**
     * A BehaviorSubject replays its latest value. Because statusStream resets it to EMPTY after
     * each emission and NOT_IDLE drops EMPTY, a later subscriber does not see a result twice.
     */
    val resultRelay: BehaviorSubject<Result> = BehaviorSubject.create()

    // every shown result is reset to EMPTY right after it is emitted
    val statusStream =
        resultRelay.filter(StorageFunctions.NOT_IDLE).doAfterNext(StorageStateConsumer(this, 2))

    val profileChanges = presenter.profileChanges
    /**
     * Emits an optional message id: none for an empty list, progress while any size is positive,
     * and done once all sizes are zero.
     */
    val hint = presenter.storageState.map(StorageFunctions.SIZE_MESSAGE_MAPPER)
    val nonTotalEntities = presenter.storageState.map(StorageFunctions.NON_TOTAL_FILTER)
    val storageState = presenter.storageState

    init {
        // Each entity is mapped to its type's directories and observed through PresenterMapper
        // kind 0. Each error is reported as a Result, and retry then resubscribes to stateRelay,
        // so one failure does not end later requests.
        disposables.add(
            app.reactive.observable.MapAwaitingSingles(
                stateRelay,
                { item: Any ->
                    PresenterMapper(presenter, 0).apply(
                        presenter.directoriesFor((item as StoredEntity).type, item.profileName)
                    )!!
                }
            ).doOnError { error: Throwable -> StorageStateConsumer(this, 1).accept(error) }.retry()
                .subscribeBy(onError = { error: Throwable -> StorageStateConsumer(this, 1).accept(error) })
        )
    }

    /** Cleans [entity]'s files (StorageFragment calls it once the confirm dialog is accepted). */
    fun clear(entity: StoredEntity) = stateRelay.onNext(entity)

    companion object {
        @JvmField
        val TAG = "Dialer." + "StorageViewModel"
    }

    public override fun onCleared() {
        // Uses clear rather than dispose, which ends every subscription made in init when the
        // ViewModel is destroyed.
        disposables.clear()
    }

    /** Entities whose clean-up the user confirmed (SummaryListener pushes them); each is cleaned. */
    val removeRequests = RemoveRequests(this)

    class RemoveRequests(val viewModel: StorageViewModel) {
        fun push(entity: StoredEntity) = viewModel.clear(entity)
    }
}
