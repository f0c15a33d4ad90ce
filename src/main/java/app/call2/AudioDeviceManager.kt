/*
 * Tracks and switches the audio route of a call: earpiece, wired headset, speaker or Bluetooth
 * SCO. requestDevice sets the speakerphone and SCO state, then pushes the route into
 * deviceSubject. The init block combines that subject, the SCO state stream and the set of
 * available routes into deviceStream. Events on the controller's event channel trigger a fallback
 * to the preferred built-in route.
 */
package app.call2

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.content.Context
import android.media.AudioManager
import androidx.core.content.ContextCompat
import app.audio.AudioLambdas
import app.desktop.AppLog as AppLogger
import app.util.firstItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import telecom.EarpieceRoute
import telecom.AudioRoute
import telecom.BluetoothAudioDevice
import telecom.SpeakerRoute
import telecom.HeadsetRoute
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource

class AudioDeviceManager(
    context: Context,
    val controller: BluetoothScoController
) {
    /**
     * Null when the service is missing; findPreferredDevice then sees no outputs.
     */
    val audioManager: AudioManager? = ContextCompat.getSystemService(context, AudioManager::class.java)
    val deviceSubject = BehaviorSubject.create<AudioRoute?>()
    val deviceStream: Observable<*>

    init {
        // Seeded before any stream is built so subscribers start from the preferred output, or
        // EarpieceRoute when none matches.
        deviceSubject.onNext(findPreferredDevice() ?: EarpieceRoute)
        // The scan folds device events into one set that starts empty. Kind 0 hides EarpieceRoute
        // behind HeadsetRoute, and repeats are dropped, so only real changes are logged and passed
        // on.
        val availableDevices = (Observable.create(AudioLambdas(14, this))
                    .scan(emptySet<Device>(), CallPipelineFunction.UPDATE_CALL_SET)
                    .map(DeviceSelectionFunction(this, 0))
                    .distinctUntilChanged()).doOnNext(DeviceStateLogger.DEVICES_LOG).publish().refCount()
        // Kind 2 calls requestDevice with the preferred built-in route and switches to
        // Observable.never(), so this branch adds side effects but no values.
        val activeCallStream = controller.eventChannelCopy
            .switchMap(DeviceSelectionFunction(this, 2) as Function<Any, ObservableSource<Any>>)
        val savedSpeakerDevices = Observables.combineLatest(
            deviceSubject.firstItem(),
            controller.scoStates
        )

        // combineLatest waits until both the selected route and the route set have emitted.
        // replay(1).refCount() hands late subscribers the last value.
        deviceStream = (Observables.combineLatest(
                Observable.merge(
                    savedSpeakerDevices
                        .map(DeviceSelectionFunction(this, 1))
                        .distinctUntilChanged(),
                    activeCallStream
                ),
                availableDevices
            )
                .map(CallPipelineFunction.TO_CALL_INFO)
                .replay(1)).refCount()
    }

    /**
     * Preference order is HeadsetRoute, then EarpieceRoute, then SpeakerRoute; returns null if
     * none are present or no AudioManager exists.
     */
    fun findPreferredDevice(): AudioRoute? {
        val currentDevices = audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            ?.asSequence()
            ?.map { AudioDeviceMapper.TO_AUDIO_DEVICE(it) as Device }
            ?.toSet()
            ?: emptySet()

        // Example: speaker and earpiece outputs give EarpieceRoute; a speaker alone gives
        // SpeakerRoute.
        return currentDevices.firstOrNull { it.type == HeadsetRoute }?.type
            ?: currentDevices.firstOrNull { it.type == EarpieceRoute }?.type
            ?: currentDevices.firstOrNull { it.type == SpeakerRoute }?.type
    }

    /**
     * Every branch dereferences the AudioManager with !!, so it must exist. A route that matches
     * no branch is only published.
     */
    fun requestDevice(device: AudioRoute) {
        AppLogger.v(TAG) { "request device $device" }

        when {
            device == EarpieceRoute -> {
                if (audioManager!!.isSpeakerphoneOn) {
                    audioManager.isSpeakerphoneOn = false
                }
                controller.release()
            }
            device == HeadsetRoute -> {
                if (audioManager!!.isSpeakerphoneOn) {
                    audioManager.isSpeakerphoneOn = false
                }
                controller.release()
            }
            // SpeakerRoute is the only route that turns the speakerphone on; every
            // non-Bluetooth route releases SCO.
            device == SpeakerRoute -> {
                if (!audioManager!!.isSpeakerphoneOn) {
                    audioManager.isSpeakerphoneOn = true
                }
                controller.release()
            }
            // SCO is acquired only while started is false. Registering the receiver returns the
            // last sticky SCO intent, whose state goes to scoStateFlow before startBluetoothSco is
            // called.
            device is BluetoothAudioDevice -> {
                if (audioManager!!.isSpeakerphoneOn) {
                    audioManager.isSpeakerphoneOn = false
                }
                if (!controller.started) {
                    controller.started = true
                    AppLogger.d(BluetoothScoController.TAG) { "acquire" }
                    val sticky = controller.context.registerReceiver(
                        controller.scoReceiver,
                        BluetoothScoController.scoStateFilter
                    )
                    val am = controller.audioManager
                    sticky?.let {
                        val state = it.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)
                        AppLogger.d(BluetoothScoController.TAG) {
                            "acquire - initial state ${BluetoothScoController.scoStateName(state)}"
                        }
                        // An already CONNECTED state sets isBluetoothScoOn at once. Other states,
                        // and -1 if the extra is absent, are only forwarded.
                        if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                            am!!.isBluetoothScoOn = true
                        }
                        controller.scoStateFlow.onNext(state)
                    }
                    am!!.startBluetoothSco()
                }
            }
        }

        // Runs after every branch, so subscribers see the request even when SCO was already
        // started.
        deviceSubject.onNext(device)
    }

    companion object {
        val TAG = "3CXPhone.".plus("AudioDeviceManager")
    }
}
