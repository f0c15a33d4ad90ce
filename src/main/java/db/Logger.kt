package db

import android.util.Log
import io.reactivex.rxjava3.core.Observable

/** Logging of the older generation's streams. */
object Logger {
    private const val TAG = "Rx"

    /** The same stream, with each value and failure written to the log. */
    @JvmStatic
    fun <T : Any> logObservable(source: Observable<T>): Observable<T> =
        source.doOnNext { Log.v(TAG, "next: $it") }.doOnError { Log.w(TAG, "error", it) }
}
