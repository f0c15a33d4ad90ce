package app.audio

import android.os.Handler
import android.os.Looper
import app.call2.AudioDeviceListener
import app.call2.AudioDeviceManager
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * The audio classes' callbacks, picked by kind. 14: the source of the audio device manager's
 * device events: while subscribed, an AudioDeviceListener on its AudioManager reports devices
 * added and removed (Android reports the devices present at registration as added first).
 */
class AudioLambdas(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            14 -> {
                val manager = target as AudioDeviceManager
                val audioManager = manager.audioManager
                if (audioManager == null) {
                    emitter.onComplete()
                    return
                }
                val listener = AudioDeviceListener(manager, emitter)
                audioManager.registerAudioDeviceCallback(listener, Handler(Looper.getMainLooper()))
                emitter.setCancellable { audioManager.unregisterAudioDeviceCallback(listener) }
            }
            else -> throw IllegalStateException("Unknown audio callback kind $kind")
        }
    }
}
