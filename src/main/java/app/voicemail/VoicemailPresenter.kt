package app.voicemail

import io.reactivex.rxjava3.core.Observable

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
    val voicemails: Observable<*> = Observable<*>(
        searchQuery.distinctUntilChanged().switchMap(AudioPlayer(this, 0))
            .publish(),
    ).also { voicemails ->
        Disposables.add(disposables, voicemails.subscribe())
    }


    val deleteRelay =
        PublishSubject.create<Any>()
    /**
     * Deletes, status changes and callbacks each have their own relay, so each stream can be
     * triggered on its own.
     */
    val deleteAction: Flowable = subscribeManaged(
        G7.MappedObservable(deleteRelay, AudioPlayer(this, 2), 3),
    )


    val statusRelay =
        PublishSubject.create<Pair<Int, Boolean>>()
    val statusAction: Flowable = subscribeManaged(
        H7.L_2(statusRelay, AudioPlayer(this, 3), 2),
    )


    val callbackRelay =
        PublishSubject.create<Any>()
    val callbackAction: Flowable = subscribeManaged(
        H7.L_2(callbackRelay, AudioPlayer(this, 1), 2),
    )

    /**
     * Pushes a (voicemail id, new flag) pair into statusRelay for statusAction to handle.
     */
    fun updateStatus(id: Int, isNew: Boolean) {
        statusRelay.onNext(Pair(id, isNew))
    }


}
