package common

import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/**
 * The notification hub's stream helpers: the current value of a stream as a Single, and a
 * Single moved onto the background scheduler.
 */
object SingleHelpers {

    /** The first value of [source] (for a state stream, the current one); [owner] is the same stream. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun toSingle(source: ObservableSource<*>, owner: Any?): Single<Any> =
        Observable.wrap(source as ObservableSource<Any>).firstOrError()

    /** Runs [work] on the provider's background scheduler. */
    @JvmStatic
    fun <T : Any> scheduled(schedulers: SchedulerProvider, work: SingleSource<T>): Single<T> =
        Single.wrap(work).subscribeOn(schedulers.background())
}
