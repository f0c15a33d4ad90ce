package app.callbacks

import android.content.Context
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.functions.Function

/**
 * A callback bound to its [target], by [kind]. Kind 0 (made with a fragment) is the host of a
 * dialog request: it gives the context the dialog is built with and is told when the dialog
 * closed. Other kinds map the values of a stream for their target (kind 17: the group view's
 * refresh ticks to its options' state, written with the groups view model).
 */
class Callback(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val extra: Any?) : Function<Any, Any> {
    constructor(host: Fragment) : this(host, 0, null)

    /** The context a dialog of this host is built with. */
    val context: Context
        get() = (target as Fragment).requireContext()

    /** Whether the host can still show a dialog (its fragment is attached). */
    val isActive: Boolean
        get() = (target as? Fragment)?.isAdded ?: false

    override fun apply(value: Any): Any =
        throw IllegalStateException("Unknown callback kind $kind")
}
