package app.shared

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Runs the block right away on the caller's thread; returns COROUTINE_SUSPENDED when it suspends
// or when the coroutine still waits for its children, otherwise the final unboxed state.
fun <T> runCoroutine(completion: G8.s_2<T>, receiver: G8.s_2<T>, body: suspend G8.s_2<T>.() -> T): Any? {
    // A throw from the block is wrapped as CompletedExceptionally instead of escaping, so it goes through
    // completion.W like a normal result.
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (body as (G8.s_2<T>, Continuation<T>) -> Any?).invoke(receiver, completion)
    } catch (e: Throwable) {
        coroutines.CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = completion.W(result)
    // B8.z_2.e from W means the coroutine is done with its body but still waits on children, so
    // the caller sees it as suspended.
    if (state === B8.z_2.e) {
        return COROUTINE_SUSPENDED
    }
    if (state is coroutines.CompletedExceptionally) {
        throw state.a
    }
    return B8.z_2.q(state)
}
