package rxfunctions

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * The error handler of a stream whose errors the screen turns into results itself: an error that
 * still reaches the end is reported to RxJava's global handler as not handled.
 */
class ErrorFunction private constructor() : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        RxJavaPlugins.onError(OnErrorNotImplementedException(t))
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorFunction()
    }
}
