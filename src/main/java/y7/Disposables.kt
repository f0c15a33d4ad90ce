package y7

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** `container += subscription` for the reactive code's subscription containers. */
object Disposables {
    operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
        add(disposable)
    }
}
