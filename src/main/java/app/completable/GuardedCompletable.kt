package app.completable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Predicate

/**
 * Runs [source]; a failure that [guard] accepts ends the step as completed instead of failed
 * (RxJava's onErrorComplete). [kind] 0 is the only form the code builds.
 */
class GuardedCompletable(
    private val source: CompletableSource,
    private val guard: Predicate<in Throwable>,
    private val kind: Int
) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        wrap(source).onErrorComplete(guard).subscribe(observer)
    }
}
