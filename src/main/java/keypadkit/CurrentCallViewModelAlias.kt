package keypadkit

import app.tasks.KeypadMode
import app.tasks.KeypadState
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import io.reactivex.rxjava3.functions.Consumer

/**
 * The keypad view model's stream consumers, picked by kind: 0 clears the typed number (the current
 * call changed, or the input was cleared), 1 follows a call event (calls came or all ended), 2 keeps
 * the keypad state the number stream produced last.
 */
class CurrentCallViewModelAlias(private val keypadVm: KeypadVmImpl, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> keypadVm.appendDigits("")
            1 -> keypadVm.setInCall(value as KeypadMode)
            else -> keypadVm.stateSubject.onNext(value as KeypadState)
        }
    }
}
