package app.flow.android

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The main-thread scheduler under the names the screens ask for it by. */
object UiSchedulers {
    @JvmStatic
    fun main(): Scheduler = RxSchedulers.main

    @JvmStatic
    fun mainThread(): Scheduler = RxSchedulers.main
}
