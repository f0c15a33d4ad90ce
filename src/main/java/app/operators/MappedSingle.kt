package app.operators

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Function

/**
 * A Single built from [source] and a [step]; kind 0 maps or finishes, kind 2 recovers. In kind 0 an
 * Action step runs once the source has ended, value or error (RxJava's doFinally, e.g. recycling
 * the bitmap that was just compressed), and a Function step maps the value (RxJava's map).
 */
class MappedSingle(source: SingleSource<*>, step: Any, kind: Int) : Single<Any>() {
    @Suppress("UNCHECKED_CAST")
    private val mapped: Single<Any> = run {
        val single = Single.wrap(source as SingleSource<Any>)
        when {
            kind == 0 && step is Action -> single.doFinally(step)
            kind == 0 && step is Function<*, *> -> single.map(step as Function<Any, Any>)
            // Kind 2 answers a failed source with the value the step makes of the error (RxJava's
            // onErrorReturn), e.g. a chat that could not be created as its error result.
            kind == 2 && step is Function<*, *> -> single.onErrorReturn(step as Function<Throwable, Any>)
            else -> throw IllegalStateException("Unknown single kind $kind for $step")
        }
    }

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        mapped.subscribe(observer)
    }
}
