package rxasync

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Stand-in for RxJava's internal timer completable (io.reactivex.rxjava3.internal.operators
 * .completable.CompletableTimer) under the short name the QR scanner calls: hands the work to the
 * served Completable.timer. The delay is in seconds.
 */
object Deferred {
    @JvmStatic
    fun timer(delaySeconds: Long, scheduler: Scheduler): Completable =
        Completable.timer(delaySeconds, TimeUnit.SECONDS, scheduler)
}
