package app.shared

import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Where an error goes that no stream can deliver any more (a late error after a terminal signal,
 * an onError nobody handles): RxJava's global handler.
 */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) = RxJavaPlugins.onError(error)
}
