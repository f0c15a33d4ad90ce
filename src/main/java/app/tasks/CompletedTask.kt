package app.tasks

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A step that is already done: it completes at once.
 */
class CompletedTask private constructor() : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        observer.onSubscribe(Disposable.disposed())
        observer.onComplete()
    }

    companion object {
        @JvmField
        val INSTANCE = CompletedTask()
    }
}
