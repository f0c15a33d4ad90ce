package disposables

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Takes a subscription that lives as long as its owner (a widget's own listener, as SearchInput
 * sets one up) and holds it, so it ends when this handler is disposed.
 */
class DisposableHandler(kind: Int) : DisposableBag(kind) {

    /** Holds [disposable]. */
    fun handle(disposable: Disposable) {
        add(disposable)
    }
}
