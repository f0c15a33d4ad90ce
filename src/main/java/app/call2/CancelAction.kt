/*
 * Undoes a registration when its Rx subscription is cancelled, and type picks which kind. Type 0
 * unregisters an AudioDeviceListener from the AudioManager of an AudioDeviceManager. Type 1
 * detaches a SingleEmitter from a PendingRequest. Type 2 removes a slider change listener, and any
 * other value removes a slider touch listener. target and argument are cast by type, so they must
 * match it.
 */
package app.call2

import io.reactivex.rxjava3.core.SingleEmitter
import app.desktop.AppLog
import app.dispatch4.PendingRequest
import app.dispatch4.RequestState
import app.scroll.SliderChangeHandler
import app.scroll.SliderTouchHandler
import com.google.android.material.slider.Slider

internal class CancelAction(
    private val target: Any,
    val type: Int,
    private val argument: Any
) : io.reactivex.rxjava3.functions.Cancellable {
    override fun cancel() {
        when (type) {
            0 -> {
                val manager = target as AudioDeviceManager
                val callback = argument as AudioDeviceListener
                manager.audioManager?.unregisterAudioDeviceCallback(callback)
                AppLog.d(AudioDeviceManager.TAG) { "stopped listening for audio devices" }
            }
            1 -> {
                val request = target as PendingRequest
                val subscriber = argument as SingleEmitter<*>
                val state = request.state
                // A request already in SUCCESS or ERROR is left untouched.
                if (state != RequestState.SUCCESS && state != RequestState.ERROR) {
                    val listeners = request.listeners
                    listeners.remove(subscriber)
                    // the last subscriber is gone, so the pending work is dropped
                    if (listeners.isEmpty()) {
                        // State is set to CANCEL before the disposable is disposed.
                        request.state = RequestState.CANCEL
                        val disposable = request.disposable
                        if (disposable != null && !disposable.isDisposed) {
                            disposable.dispose()
                        }
                    }
                }
            }
            2 -> (target as Slider).removeOnChangeListener(argument as SliderChangeHandler)
            else -> (target as Slider).removeOnSliderTouchListener(argument as SliderTouchHandler)
        }
    }
}
