package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

/**
 * Hand-written continuation for the suspend function E8.J_2.h; it holds that function's state
 * across suspensions.
 */
class CollectContinuation(private val completion: Continuation<Any?>) : Continuation<Any?> {
    var outer: FlowCollectorAdapter? = null
    var result: Any? = null
    var label: Int = 0
    var ref: Ref.ObjectRef<Any?>? = null

    override val context: CoroutineContext
        get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        val failure = result.exceptionOrNull()
        // Only this collector's own AbortFlowException (its stop after the first value) lets h
        // go on to return the captured value; any other failure completes the caller with it.
        if (failure != null && !(failure is AbortFlowException && failure.owner === outer)) {
            completion.resumeWith(Result.failure(failure))
            return
        }
        this.result = result.getOrNull()
        // Setting the sign bit marks the label as resumed, so h continues from the saved state
        // instead of starting over.
        label = label or Int.MIN_VALUE
        // Re-enter the suspended function and pass its outcome on once it no longer suspends.
        val outcome = try {
            E8.J_2.h(null, this)
        } catch (exception: Throwable) {
            // A throwing resume completes the caller with that failure rather than propagating out
            // of resumeWith.
            completion.resumeWith(Result.failure(exception))
            return
        }
        // When h suspends again it will resume this continuation later, so the caller is not
        // completed yet.
        if (outcome !== COROUTINE_SUSPENDED) {
            completion.resumeWith(Result.success(outcome))
        }
    }
}
