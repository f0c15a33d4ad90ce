package reactive.android

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The scheduler that runs work on Android's main (UI) thread. */
object MainThread {
    @JvmStatic
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()
}
