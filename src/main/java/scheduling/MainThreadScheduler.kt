package scheduling

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The app's main-thread scheduler, where lookup results are handed to their callers. */
object MainThreadScheduler {
    @JvmStatic
    fun get(): Scheduler = RxSchedulers.main
}
