package app.state

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** Defaults of the screens' state streams: [DEFAULT] is the scheduler their state is read on, the main thread. */
object StateDefaults {
    @JvmField
    val DEFAULT: Scheduler = RxSchedulers.main
}
