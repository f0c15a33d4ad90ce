package app.util

import io.reactivex.rxjava3.core.Scheduler
import scheduling.DefaultSchedulers

/** The app's background scheduler under the name the list loaders import it by (DefaultSchedulers'). */
object AppSchedulers {
    @JvmStatic
    fun scheduler(): Scheduler = DefaultSchedulers.scheduler()
}
