package app.streams

import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Publisher

/** Merges of event streams. */
object EventStream {
    /** The values of both streams as they come (Flowable.merge). */
    @JvmStatic
    fun <T : Any> merge(first: Publisher<out T>, second: Publisher<out T>): Flowable<T> =
        Flowable.merge(first, second)
}
