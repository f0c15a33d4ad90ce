package app.callbacks

import android.content.Context
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.functions.Cancellable
import io.reactivex.rxjava3.functions.Function

/**
 * A callback bound to its [target], by [kind]. Kind 0 (made with one target) is either the host
 * of a dialog request (a fragment: it gives the context the dialog is built with) or the cancel
 * step of a registration (a Cancellable, run when the registration is cancelled). Other kinds
 * map the values of a stream for their target (kind 17: the group view's refresh ticks to its
 * options' state, written with the groups view model).
 */
class Callback(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val extra: Any?) :
    Function<Any, Any>, Cancellable {
    constructor(target: Any?) : this(target, 0, null)

    /** The context a dialog of this host is built with. */
    val context: Context
        get() = (target as Fragment).requireContext()

    /** Whether the host can still show a dialog (its fragment is attached). */
    val isActive: Boolean
        get() = (target as? Fragment)?.isAdded ?: false

    override fun cancel() {
        (target as Cancellable).cancel()
    }

    override fun apply(value: Any): Any =
        throw IllegalStateException("Unknown callback kind $kind")
}
