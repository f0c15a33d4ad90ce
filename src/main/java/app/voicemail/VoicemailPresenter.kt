package app.voicemail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.dialog.BasePresenter
import app.shared.Disposables
import com.telvafen.util.asserts.Asserts

class VoicemailPresenter(
    val presenter: VoicemailListPresenter,
    asserts: Asserts,
) : BasePresenter(asserts) {
    /**
     * Starts with an empty query, so subscribers get an initial value at once.
     */
    val searchQuery = BehaviorSubject.createDefault("")
    val loadRelay = PublishSubject.create<Any>()

    // Shared stream of voicemails for the current search query, connected for the presenter's lifetime
    val voicemails: Observable<*> = rxops.SharedObservable(
        searchQuery.distinctUntilChanged().switchMap(VoicemailsRequestFunction(this, 0) as io.reactivex.rxjava3.functions.Function<String, Observable<Any>>)
            .replay(1),
    ).also { voicemails ->
        Disposables.add(disposables, voicemails.subscribe())
    }


    val deleteRelay =
        PublishSubject.create<Any>()
    /**
     * Deletes, status changes and callbacks each have their own relay, so each stream can be
     * triggered on its own.
     */
    val deleteAction = subscribeManaged(
        deleteRelay.switchMapSingle(VoicemailsRequestFunction(this, 2) as Function<Any, SingleSource<Any>>),
    )


    val statusRelay =
        PublishSubject.create<Pair<Int, Boolean>>()
    val statusAction = subscribeManaged(
        statusRelay.switchMapSingle(VoicemailsRequestFunction(this, 3) as Function<Any, SingleSource<Any>>),
    )


    val callbackRelay =
        PublishSubject.create<Any>()
    val callbackAction = subscribeManaged(
        callbackRelay.switchMapSingle(VoicemailsRequestFunction(this, 1) as Function<Any, SingleSource<Any>>),
    )

    /**
     * Pushes a (voicemail id, new flag) pair into statusRelay for statusAction to handle.
     */
    fun updateStatus(id: Int, isNew: Boolean) {
        statusRelay.onNext(Pair(id, isNew))
    }

    /**
     * The download results of the voicemails handed to deleteRelay (the item and the file's uri,
     * or the failure), each shown once: not replayed to the list when it comes back.
     */
    val items get() = deleteAction.updates

    /** The results of the heard/unheard changes (statusRelay), each shown once, as [items]. */
    val messages get() = statusAction.updates

    /** The results of deleting the selected voicemails (callbackRelay), each shown once, as [items]. */
    val state get() = callbackAction.updates

    /** The list states the screen applies to its list one at a time, in order: the shared [voicemails]. */
    @Suppress("UNCHECKED_CAST")
    val pendingActions: Observable<Any> get() = voicemails as Observable<Any>
}
