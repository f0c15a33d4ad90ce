package app.shared

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** The reactive code's name for adding a subscription to a CompositeDisposable (`disposables += d`). */
object S4_2 {
    @JvmStatic
    fun a(disposables: CompositeDisposable, disposable: Disposable) {
        disposables.add(disposable)
    }
}
