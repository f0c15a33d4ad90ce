package callbacks

import com.google.common.util.concurrent.Futures
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * A callback holding the value it was made with, by [kind]:
 * - 15: the camera provider's initialisation step for the configuration it holds; it yields the
 *   future of the initialised configuration (the camera library itself is a stand-in here, so the
 *   step completes at once);
 * - 22: receives the line's answer for the call a Replaces header names (whether dropping that
 *   picked-up call was confirmed) and ends the waiting Single with it.
 */
class CapturingCallback(private val kind: Int, private val captured: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        15 -> Futures.immediateFuture(captured)
        22 -> {
            (captured as SingleEmitter<Any>).onSuccess(value ?: Unit)
            Unit
        }
        else -> throw IllegalStateException("Unknown callback kind $kind")
    }
}
