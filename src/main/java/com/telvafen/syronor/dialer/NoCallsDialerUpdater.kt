/*
 * Applies values to the no-calls dialer view, and kind chooses the target. Kind 0 routes a call
 * result, 1 sets the voice access label, 2 sends a tone key, 3 shows a DTMF digit and 4 sets the
 * input text. Any other kind redraws the keypad screen from a keypad state, showing a null name as
 * empty text.
 */
package com.telvafen.syronor.dialer

import android.widget.TextView
import com.telvafen.syronor.dialer.ToneKey
import com.telvafen.syronor.dialer.keypad.KeypadScreen
import core.DtmfEvent
import errors.showErrorDialog
import kotlin.jvm.internal.Lambda

class NoCallsDialerUpdater(@JvmField val view: NoCallsDialerView, @JvmField val kind: Int) :
        Lambda<Unit>(1), (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                view.run {
                    val result = p1 as CallResult
                    // An error result shows a dialog, and a system result sends its number as a
                    // number request. A success result emits its number and name as a
                    // pressed-buttons pair.
                    when (result) {
                        is ErrorResult -> showErrorDialog(result.reason)
                        is SystemResult -> numberRequests.onNext(result.number)
                        is SuccessResult ->
                            pressedButtons.onNext(Pair(result.number, result.name))
                    }
                }
            }
            1 ->
                (view.keypadView.voiceAccessLabel as TextView).text = p1 as String
            2 ->
                view.vm.buttonEvents.events.onNext(p1 as ToneKey)
            3 ->
                (view.keypadView.screen as KeypadScreen).showDigit((p1 as DtmfEvent).keyCode)
            4 -> view.vm.inputText.onNext(p1 as String)
            else ->
                (p1 as KeypadViewState).let {
                    // Input, name and status are all set from the one KeypadViewState, so the screen
                    // shows a single consistent snapshot.
                    view.run {
                        (keypadView.screen as KeypadScreen).setText(it.input)
                        (keypadView.screen as KeypadScreen).setCallerName(it.name ?: "")
                        (keypadView.screen as KeypadScreen).setStatus(it.extensionStatus)
                    }
                }
        }
    }
}
