package chains

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Chains the next step onto a Single's value, the kind naming the step: 6 hands the value to
 * [next] and goes on with the Single it returns (flatMap), e.g. the uploaded files to the
 * upload completion. [build] gives the chain as a Maybe, as the worker's steps take it.
 */
class ChainedOperation(private val source: SingleSource<*>, private val kind: Int, private val next: Function<Any, Any>) {

    @Suppress("UNCHECKED_CAST")
    fun build(): Maybe<Any> = when (kind) {
        6 -> Single.wrap(source as SingleSource<Any>).flatMap { next.apply(it) as SingleSource<Any> }.toMaybe()
        else -> throw IllegalStateException("Unknown chain kind $kind")
    }
}
