package profiles

import io.reactivex.rxjava3.functions.Action

/**
 * Shared do-nothing callbacks, handed to subscriptions for the events they ignore.
 */
object NoOpActions {
    /** Does nothing on completion. */
    @JvmField
    val DEFAULT: Action = Action { }
}
