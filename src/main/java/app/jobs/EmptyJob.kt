/*
 * A do-nothing work unit that completes at once; callers share the single INSTANCE, since the
 * constructor is private.
 */
package app.jobs

import app.work.WorkUnit
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

/** Work with nothing to do: completes at once. */
class EmptyJob private constructor() : WorkUnit() {
    override fun subscribeActual(observer: CompletableObserver) {
        // Observers expect onSubscribe before onComplete; the handle is already disposed because
        // there is nothing to cancel.
        observer.onSubscribe(Disposable.disposed())
        observer.onComplete()
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyJob()
    }
}
