package streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

/** Streams of typed search text. */
object SearchStreams {
    /** The text once it has not changed for [timeout]: only the last of a burst of keystrokes passes. */
    @JvmStatic
    fun <T : Any> debounce(source: ObservableSource<T>, timeout: Duration): Observable<T> =
        Observable.wrap(source).debounce(timeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
}
