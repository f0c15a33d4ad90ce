package dialogs

import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Predicate

/**
 * A filter bound to the work it starts: kind 29 lets a value through when [filter] accepts it and
 * then runs [action] (for example the preference toggle after a yes in the confirmation dialog).
 * Kind 25 is the camera provider's initialisation listener: [filter] is the completer that learns
 * the outcome, [action] the configuration it was started with.
 */
class BoundCallback(val filter: Any?, val kind: Int, val action: Any?) : Predicate<Any>, FutureCallback<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun test(value: Any): Boolean = when (kind) {
        29 -> {
            val accepted = (filter as Predicate<Any>).test(value)
            if (accepted) (action as Action).run()
            accepted
        }
        else -> throw IllegalStateException("Unknown callback kind $kind")
    }

    /** The initialisation finished: the provider's future completes with no value. */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (filter as CallbackToFutureAdapter.Completer<Any?>).set(null)
    }

    /** The initialisation failed: the provider's future fails with the same cause. */
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(t: Throwable) {
        (filter as CallbackToFutureAdapter.Completer<Any?>).setException(t)
    }
}
