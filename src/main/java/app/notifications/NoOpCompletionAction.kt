package app.notifications

import io.reactivex.rxjava3.functions.Action

/**
 * One completion action for several subscriptions; the kind names the caller. Kind 0 ends the
 * notification hub's chat and missed-call streams and kind 5 ends the log engine's queue: their
 * streams only end when the app goes away, so there is nothing left to do then.
 */
class NoOpCompletionAction(val kind: Int) : Action {

    override fun run() {
        when (kind) {
            0, 5 -> Unit
            else -> Unit
        }
    }
}
