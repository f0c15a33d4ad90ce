/*
 * Implements three steps of the AudioDeviceManager route pipeline, picked by kind: collapsing the
 * available-route set, resolving which route to emit, and falling back to a built-in route after a
 * controller event. Kinds 1 and 2 read outputs from the owner's AudioManager, and kind 2 calls
 * owner.requestDevice, so they act on live device state rather than only on their input.
 */
package app.call2

import android.media.AudioManager
import app.desktop.AppLog as AppLogger
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import telecom.EarpieceRoute
import telecom.AudioRoute
import telecom.BluetoothAudioDevice
import telecom.HeadsetRoute
import io.reactivex.rxjava3.core.Observable

internal class DeviceSelectionFunction(
    val owner: AudioDeviceManager,
    val kind: Int
) : Function<Any, Any> {

    override fun apply(obj: Any): Any {
        when (kind) {
            0 -> {
                val routes = (obj as Set<Device>)
                    .map { it.type }
                    .toSet()

                // When both HeadsetRoute and EarpieceRoute are present, EarpieceRoute is dropped,
                // so {HeadsetRoute, EarpieceRoute, SpeakerRoute} becomes {HeadsetRoute,
                // SpeakerRoute}.
                return if (routes.containsAll(setOf(HeadsetRoute, EarpieceRoute))) {
                    routes - EarpieceRoute
                } else {
                    routes
                }
            }
            1 -> {
                // Input is ((earlier pick, requested route), Boolean), with the Boolean coming
                // from the controller's SCO state stream.
                val (routes, isSpeakerOn) = (obj as Pair<Pair<AudioRoute?, AudioRoute>, Boolean>)
                val (savedPickFlow, requested) = routes
                // Only a Bluetooth request with a false flag is resolved here; every other input
                // passes through as Optional.of(requested).
                if (requested is BluetoothAudioDevice && !isSpeakerOn) {
                    // A previously picked non-Bluetooth route is kept only while it is still present
                    val savedName = savedPickFlow?.takeIf { it is BluetoothAudioDevice == false }
                    val currentDevices = owner.audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                        ?.asSequence()
                        ?.map { AudioDeviceMapper.TO_AUDIO_DEVICE(it) as Device }
                        ?.toSet()
                        ?: emptySet()
                    val isConnected = currentDevices.any { it.type == savedPickFlow }

                    // Example: earlier pick SpeakerRoute, requested Bluetooth, flag false, with
                    // the speaker among the outputs, gives Optional(SpeakerRoute). With the
                    // speaker gone, it gives the preferred built-in route, or empty if there is
                    // none.
                    return if (savedName != null && isConnected) {
                        Optional.ofNullable(savedPickFlow)
                    } else {
                        Optional.ofNullable(owner.findPreferredDevice())
                    }
                }

                return Optional.of(requested)
            }
            else -> {
                obj as Unit
                val fallback = owner.findPreferredDevice()
                AppLogger.w(AudioDeviceManager.TAG) { "headset failed, try to set build-in device - $fallback" }
                if (fallback != null) {
                    owner.requestDevice(fallback)
                }
                // never() keeps the switchMap inner stream open without emitting anything.
                return Observable.never<Any>()
            }
        }
    }
}
