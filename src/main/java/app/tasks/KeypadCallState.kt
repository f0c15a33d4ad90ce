package app.tasks

import com.telvafen.syronor.dialer.keypad.KeypadVm
import io.reactivex.rxjava3.core.Observable

/** Whether the keypad is working for a call, read from its state stream. */
object KeypadCallState {
    /**
     * True while the keypad's action belongs to a call (in call, DTMF, adding, transferring or
     * conferencing), false while it dials a new call; repeats are dropped.
     */
    @JvmStatic
    fun inCall(keypadVm: KeypadVm): Observable<Boolean> =
        (keypadVm.observeState() as Observable<*>)
            .map { (it as KeypadState).action != KeypadMode.NoCalls }
            .distinctUntilChanged()
}
