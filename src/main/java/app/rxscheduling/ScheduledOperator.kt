package app.rxscheduling

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource

/**
 * A Single moved to [scheduler], picked by kind: 0 subscribes to the source there, 1 delivers its
 * signals there.
 */
class ScheduledOperator(
    private val source: SingleSource<*>,
    private val scheduler: Scheduler,
    private val kind: Int,
) : Single<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val single = Single.wrap(source as SingleSource<Any>)
        when (kind) {
            0 -> single.subscribeOn(scheduler)
            1 -> single.observeOn(scheduler)
            else -> throw IllegalStateException("Unknown single kind $kind")
        }.subscribe(observer)
    }
}
