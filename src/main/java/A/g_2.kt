package A

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Two RxJava calls under the short names the code gives them: g takes the first value of a stream
 * as a Single (firstOrError; the second argument repeats the source and is not read), h subscribes
 * a Single on a scheduler (subscribeOn).
 */
object g_2 {
    @JvmStatic
    fun <T : Any> g(source: Observable<T>, @Suppress("UNUSED_PARAMETER") name: Any?): Single<T> = source.firstOrError()

    @JvmStatic
    fun <T : Any> h(scheduler: Scheduler, source: Single<T>): Single<T> = source.subscribeOn(scheduler)
}
