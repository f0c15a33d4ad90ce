package dialog

import io.reactivex.rxjava3.functions.Action

/** Runs a callback as an Rx completion action, picked by kind: 27 runs the given Runnable. */
class CallbackAction(private val kind: Int, private val callback: Any) : Action {

    override fun run() {
        when (kind) {
            27 -> (callback as Runnable).run()
            else -> throw IllegalStateException("Unknown callback action $kind")
        }
    }
}
