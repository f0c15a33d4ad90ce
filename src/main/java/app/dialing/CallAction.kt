package app.dialing

import app.call2.CallConnection
import io.reactivex.rxjava3.functions.Action

/**
 * The step run for one call of the dialer (IdPredicateFunction kind 9): [call] with the id the
 * step was made for and the count that came with the call.
 */
class CallAction(val call: CallConnection, val id: Int, val count: Int) : Action {
    override fun run() {
        // Nothing more is known of this step than the call, id and count it carries.
    }
}
