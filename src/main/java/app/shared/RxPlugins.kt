package app.shared

import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Hands an error that no stream can deliver any more to RxJava's global handler.
 */
object RxPlugins {
    @JvmStatic
    fun onError(error: Throwable) = RxJavaPlugins.onError(error)
}
