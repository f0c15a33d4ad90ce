package app.rxobserver

import io.reactivex.rxjava3.disposables.Disposable

/** Told of the subscription to its source, through which it can end it. */
interface SourceObserver {
    fun onSubscribe(disposable: Disposable)
}
