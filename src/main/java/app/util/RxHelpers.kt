package app.util

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/** Small Rx helpers the profile tasks share. */
object RxHelpers {

    /** [source], subscribed on [scheduler]: its work runs there. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> withScheduler(scheduler: Scheduler, source: SingleSource<T>): Single<T> =
        Single.wrap(source).subscribeOn(scheduler)
}
