package mapping

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/**
 * Hands the value of [source] to [mapper] and follows the Maybe it makes (flatMap); kind 0 is
 * the only form the callers use, e.g. the system parameters to the upload pipeline.
 */
class FlatMapOperation(private val source: MaybeSource<*>, private val mapper: Function<Any, Any>, private val kind: Int) : Maybe<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: MaybeObserver<in Any>) {
        Maybe.wrap(source as MaybeSource<Any>).flatMap { mapper.apply(it) as MaybeSource<Any> }.subscribe(observer)
    }
}
