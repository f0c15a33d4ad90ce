package app.shared

import app.desktop.AppLog
import app.desktop.LogLevel
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Where an error goes that no stream can deliver any more (a late error after a terminal signal,
 * an onError nobody handles): RxJava's global handler.
 */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) = RxJavaPlugins.onError(error)

    /** A state that should not arise, logged as an error under the caller's tag. */
    @JvmStatic
    fun report(tag: String, message: String) = AppLog.log(LogLevel.Error, tag, message)
}
