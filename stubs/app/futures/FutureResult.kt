// Stand-in for CameraX's callback-to-future completer (androidx.concurrent.futures.AbstractResolvableFuture,
// AndroidX, served only from Google's repository) under the short names the code gives it: a future
// that is set or cancelled once, whose state ([kind]) shows whether it was cancelled.
// Only the calls the code makes are here.
package app.futures

/** A task that can be cancelled. */
interface CancellableTask {
    fun cancel(mayInterrupt: Boolean): Boolean
}

/** The state of a [FutureResult]: pending, set or cancelled. */
open class FutureState

/** The state of a cancelled [FutureResult]. */
class CancelledState(val interrupted: Boolean) : FutureState()

/** The state of a [FutureResult] that holds a value. */
class SetState(val value: Any?) : FutureState()

open class FutureResult : CancellableTask {
    @Volatile
    var kind: FutureState? = null
        private set

    /** Sets the value unless the future is already done; true when this call set it. */
    @Synchronized
    fun set(value: Any?): Boolean {
        if (kind != null) return false
        kind = SetState(value)
        return true
    }

    @Synchronized
    override fun cancel(mayInterrupt: Boolean): Boolean {
        if (kind != null) return false
        kind = CancelledState(mayInterrupt)
        return true
    }
}
