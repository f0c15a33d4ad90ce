package com.bumptech.glide

import app.tasks.CallEvent
import app.tasks.KeypadState
import com.telvafen.syronor.dialer.keypad.KeypadVm
import io.reactivex.rxjava3.core.Observable

/**
 * The app's own keypad helper under a short name (it only sits in this package): whether the
 * keypad is working for a call, read from its state stream.
 */
object d_2 {
    /**
     * True while the keypad's action belongs to a call (in call, DTMF, adding, transferring or
     * conferencing), false while it dials a new call; repeats are dropped.
     */
    @JvmStatic
    fun a(keypadVm: KeypadVm): Observable<Boolean> =
        (keypadVm.observeState() as Observable<*>)
            .map { (it as KeypadState).action != CallEvent.NoCalls }
            .distinctUntilChanged()
}
