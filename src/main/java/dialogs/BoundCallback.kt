package dialogs

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Predicate

/**
 * A filter bound to the work it starts: kind 29 lets a value through when [filter] accepts it and
 * then runs [action] (for example the preference toggle after a yes in the confirmation dialog).
 */
class BoundCallback(val filter: Any?, val kind: Int, val action: Any?) : Predicate<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun test(value: Any): Boolean = when (kind) {
        29 -> {
            val accepted = (filter as Predicate<Any>).test(value)
            if (accepted) (action as Action).run()
            accepted
        }
        else -> throw IllegalStateException("Unknown callback kind $kind")
    }
}
