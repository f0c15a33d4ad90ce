/*
 * Forwards each keypad button press to the fragment's dialer presenter, as a one-argument
 * callback.
 */
package com.telvafen.syronor.dialer

import com.telvafen.syronor.dialer.keypad.KeypadView
import kotlin.jvm.internal.Lambda

class ButtonPressHandler(@JvmField val fragment: DialerFragment) :
        Lambda<Unit>(1), (KeypadView.ButtonType) -> Unit {
    override fun invoke(button: KeypadView.ButtonType) {
        fragment.dialerPresenter.onKeypadButton(button)
    }
}
