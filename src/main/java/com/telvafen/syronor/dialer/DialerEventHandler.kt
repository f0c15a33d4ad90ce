/*
 * Handles values from the dialer fragment's streams, and kind chooses the action. Kind 0 reports a
 * failed keypad-availability subscription, 1 shows an error, 2 updates the keypad state and 3
 * selects a page. Any other kind reacts to an audio state by changing the audio route.
 */
package com.telvafen.syronor.dialer

import app.ui.showError
import io.reactivex.rxjava3.functions.Consumer
import telecom.AudioState
import com.telvafen.syronor.dialer.RouteDialogFragment as AudioRouteDialog

class DialerEventHandler(@JvmField val fragment: DialerFragment, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 ->
                fragment.asserts.fail(
                        fragment.logTag,
                        "canOpenKeyPad subscription failed",
                        value as Throwable
                )
            1 -> fragment.showError(value as Throwable, false)
            2 ->
                fragment.keypadState.update(value as Boolean)
            3 -> fragment.dialerViewModel.selectedPage.onNext((value as Number).toInt())
            else ->
                with(value as AudioState) {
                    val devices = availableDevices
                    if (devices.size <= 2) {
                        // With at most two routes, switch straight to the inactive one
                        val newRoute = devices.firstOrNull { it != activeDevice }
                        // If every listed route equals the active one, as with a single-device
                        // list, no route is requested.
                        if (newRoute != null) {
                            fragment.telephony.audio.routeRequests.onNext(newRoute)
                        }
                    } else {
                        // With three or more routes, a cancelable dialog offers the choice instead
                        // of switching directly.
                        AudioRouteDialog().apply {
                                    isCancelable = true
                                }
                                .show(fragment.childFragmentManager, "chooseAudioRoute")
                    }
                }
        }
    }
}
