package app.reactive.completable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/**
 * A Completable that ends when the single [source] succeeds, its value ignored; kind 1 subscribes
 * to the source on [scheduler].
 */
class CompletableOperator(private val source: SingleSource<*>, private val scheduler: Scheduler, private val kind: Int) :
    Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        val completable = Single.wrap(source).ignoreElement()
        when (kind) {
            1 -> completable.subscribeOn(scheduler).subscribe(observer)
            else -> throw IllegalStateException("Unknown completable kind $kind")
        }
    }
}
