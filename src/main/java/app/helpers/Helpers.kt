package app.helpers

import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Single

/**
 * Small helpers the log report's steps share.
 */
object Helpers {
    /**
     * Reports, through the asserts, work that runs on a thread it should not (e.g. "the `main`
     * thread" for blocking disk queries); the caller still carries the work out.
     */
    @JvmStatic
    fun reportWrongThread(threadName: String, asserts: Asserts, tag: String, message: String) {
        asserts.fail(tag, "Called on $threadName" + if (message.isEmpty()) "" else ": $message")
    }

    /** Subscribes the single on the background scheduler of the provider. */
    @JvmStatic
    fun <T : Any> scheduleOn(schedulers: SchedulerProvider, single: Single<T>): Single<T> =
        single.subscribeOn(schedulers.background())
}
