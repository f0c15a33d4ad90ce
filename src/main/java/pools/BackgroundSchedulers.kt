package pools

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The pools background work moves to; DEFAULT is the CPU-bound pool (building a prepared file after a resize). */
object BackgroundSchedulers {
    @JvmField
    val DEFAULT: Scheduler = Schedulers.computation()
}
