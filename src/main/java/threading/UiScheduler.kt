package threading

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The main-thread scheduler views deliver their events on. */
object UiScheduler {
    fun get(): Scheduler = RxSchedulers.main
}
