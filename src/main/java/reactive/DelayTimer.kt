package reactive

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/** A one-off delay (in seconds) on a scheduler, which then gives a value. */
class DelayTimer private constructor(private val delay: Completable) {

    /** After the delay, [value] once. */
    fun <T : Any> thenEmit(value: T): Delayed<T> = Delayed(delay.toSingleDefault(value).toObservable())

    /** The delayed value as a stream. */
    class Delayed<T : Any>(private val stream: Observable<T>) {
        fun asObservable(): Observable<T> = stream
    }

    companion object {
        @JvmStatic
        fun timer(seconds: Long, scheduler: Scheduler): DelayTimer =
            DelayTimer(Completable.timer(seconds, TimeUnit.SECONDS, scheduler))
    }
}
