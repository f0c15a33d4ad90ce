package app.flow.completable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Scheduler

/**
 * A completable moved to a scheduler, by kind: 0 delivers its end on [scheduler] (observeOn),
 * 1 subscribes to it there (subscribeOn).
 */
class ScheduledStep(
    private val source: CompletableSource,
    private val scheduler: Scheduler,
    private val kind: Int,
) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        val step = wrap(source)
        when (kind) {
            0 -> step.observeOn(scheduler)
            1 -> step.subscribeOn(scheduler)
            else -> throw IllegalStateException("Unknown scheduled step kind $kind")
        }.subscribe(observer)
    }
}
