package rx

import app.desktop.AppLog
import app.desktop.LogLevel
import io.reactivex.rxjava3.core.Observable

/** Maps each item and passes on only the non-null results. */
fun <T : Any, R : Any> Observable<T>.mapNotNull(transform: (T) -> R?): Observable<R> =
    concatMapMaybe { item ->
        val result = transform(item)
        if (result != null) io.reactivex.rxjava3.core.Maybe.just(result) else io.reactivex.rxjava3.core.Maybe.empty()
    }

/** An onError handler that logs the failure of the named stream as an error. */
fun logErrors(what: String): (Throwable) -> Unit = { error ->
    AppLog.log(LogLevel.Error, "Rx") { "$what failed: $error" }
}
