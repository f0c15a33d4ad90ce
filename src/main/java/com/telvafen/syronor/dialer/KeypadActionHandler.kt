/*
 * Handles a keypad button paired with the keypad state, matching on the button's ordinal; ordinals
 * not listed do nothing.
 */
package com.telvafen.syronor.dialer

import com.telvafen.syronor.dialer.keypad.KeypadView
import io.reactivex.rxjava3.functions.Consumer

class KeypadActionHandler(
        @JvmField val view: NoCallsDialerView
) : Consumer<Any> {
    override fun accept(value: Any) {
        val (type, state) = value as Pair<*, *>
        type as KeypadView.ButtonType
        state as KeypadViewState

        when (type.ordinal) {
            // Empty input asks for a call without a number. Otherwise the state goes out as a call
            // request before the input is cleared.
            1 ->
                if (state.input.isEmpty()) view.vm.callWithoutNumber.onNext(Unit)
                else {
                    view.vm.callRequests.onNext(state)
                    view.vm.inputText.onNext("")
                }
            2 -> view.createCallRequests.onNext(Unit)
            3 -> view.vm.inputText.onNext("")
            // dropLast(1) leaves empty input empty.
            5 -> view.vm.inputText.onNext(state.input.dropLast(1))
        }
    }
}
