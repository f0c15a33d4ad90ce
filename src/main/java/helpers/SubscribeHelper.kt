package helpers

import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Single

/** Runs a blocking step (a file copy) on the provider's I/O threads. */
object SubscribeHelper {
    @JvmStatic
    fun <T : Any> subscribe(schedulers: SchedulerProvider, single: Single<T>): Single<T> = single.subscribeOn(schedulers.io())
}
