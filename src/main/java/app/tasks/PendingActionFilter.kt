package app.tasks

import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import io.reactivex.rxjava3.functions.Consumer

/**
 * Applies a contact's commit action to the keypad once its current state is known; [kind] 0: with
 * no calls the picked number is called at once (the keypad call button's own step, makeCall); in a
 * call it goes into the keypad's input, where the state's action (a transfer or a conference) takes it.
 */
class PendingActionFilter(
    val controller: KeypadVmImpl,
    val kind: Int,
    val params: CommitActionParams,
) : Consumer<Any> {

    override fun accept(state: Any) {
        when (kind) {
            0 -> {
                state as KeypadState
                if (state.action == KeypadMode.NoCalls) controller.makeCall(dialing.CallRequest(params.number, params.name, false))
                else controller.setInput(params.number)
            }
            else -> throw IllegalStateException("Unknown pending action kind $kind")
        }
    }
}
