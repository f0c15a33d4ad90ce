package telecom

import app.call2.CallConnection
import app.callflow.CallFlowAction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional

/**
 * The flow actions of one call (CompositeCallback kind 24): [state] holds the flow action chosen
 * for the call (none at first); the action is run through the call's [connection] on the target
 * calls it is given.
 */
class CallActions(@JvmField val connection: CallConnection) {

    @JvmField
    val state = State()

    /** The chosen flow action as it changes, the current one first. */
    class State {
        @JvmField
        val changes: BehaviorSubject<Optional<CallFlowAction>> = BehaviorSubject.createDefault(Optional.empty())
    }
}
