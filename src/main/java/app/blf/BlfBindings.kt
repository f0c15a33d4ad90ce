package app.blf

import app.dialog.BasePresenter
import app.observables.BufferedObservable
import io.reactivex.rxjava3.core.Observable

/** Binds [observable] to the presenter's lifetime (subscribeManaged), as the BLF view model calls it. */
internal fun <T : Any> BasePresenter.bind(observable: Observable<T>): BufferedObservable<T> =
    subscribeManaged(observable)
