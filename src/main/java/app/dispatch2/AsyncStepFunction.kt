package app.dispatch2

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture

/**
 * Adapts a step of a future chain, by [kind]. Kind 22: the wrapped step gets the previous
 * future's value and gives the future the chain continues with.
 */
class AsyncStepFunction(private val kind: Int, private val step: (Any?) -> Any?) : AsyncFunction<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): ListenableFuture<Any?> = when (kind) {
        22 -> step(input) as ListenableFuture<Any?>
        else -> throw IllegalStateException("Unknown function kind $kind")
    }
}
