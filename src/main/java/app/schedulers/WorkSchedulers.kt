package app.schedulers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** Schedulers for background bookkeeping (caches and the like). */
object WorkSchedulers {
    /** One shared worker thread, so the jobs run one after another, in order. */
    @JvmStatic
    fun shared(): Scheduler = Schedulers.single()

    /** The computation pool, where timers and other short background work run. */
    @JvmStatic
    fun background(): Scheduler = Schedulers.computation()
}
