package scheduling

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The scheduler that timers run on when a screen names none (RxJava's computation scheduler). */
object DefaultSchedulers {
    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.computation()
}
