package app.tasks

import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import io.reactivex.rxjava3.functions.Consumer

/**
 * Applies a contact's commit action to the keypad once its current state is known; [kind] 0 puts
 * the picked number in the keypad's input, where the state's call action (a new call, a transfer
 * or a conference) then takes it.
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
                controller.setInput(params.number)
            }
            else -> throw IllegalStateException("Unknown pending action kind $kind")
        }
    }
}
