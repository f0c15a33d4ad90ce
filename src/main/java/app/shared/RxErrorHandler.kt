package app.shared

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * The process-wide handler for Rx errors that no subscriber takes (undeliverable errors and
 * subscriptions made without an error callback). The App sets it once in onCreate; it is kept by
 * RxJavaPlugins, so reading it gives back whatever handler is installed there.
 */
object RxErrorHandler {
    @JvmStatic
    var instance: Consumer<in Throwable>?
        get() = RxJavaPlugins.getErrorHandler()
        set(value) {
            RxJavaPlugins.setErrorHandler(value)
        }
}
