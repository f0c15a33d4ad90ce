package com.telvafen.syronor.dialer

import app.tasks.KeypadMode
import app.tasks.ConferenceErrorHandler
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import app.rx.functions.Consumer

/**
 * Ends a keypad transfer or conference step (Completable.doOnEvent): when it succeeded the keypad
 * goes back to the in-call mode; a failure is logged and turned into the localized message of
 * [code] by ConferenceErrorHandler (4 attended conference, 5 attended transfer, 6 conference,
 * 7 transfer).
 */
class KeypadVmConsumer(
    val keypadVm: KeypadVmImpl,
    private val code: Int,
) : Consumer<Throwable?> {
    override fun accept(error: Throwable?) {
        if (error == null) {
            keypadVm.onDialEvent(KeypadMode.InCall)
        } else {
            ConferenceErrorHandler(keypadVm, code).apply(error)
        }
    }
}
