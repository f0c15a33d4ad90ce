package app.call2

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import app.desktop.AppLog

internal class AudioDeviceListener(
    private val owner: AudioDeviceManager,
    private val sink: io.reactivex.rxjava3.core.ObservableEmitter<Any>
) : AudioDeviceCallback() {
    /**
     * Sends the added devices (id and type) as an Add event; duplicates collapse into one set.
     */
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
        AppLog.v(AudioDeviceManager.TAG) { "onAudioDevicesAdded ${addedDevices.size}" }
        val addedIds = addedDevices.asSequence().map { AudioDeviceMapper.TO_AUDIO_DEVICE(it) }.toSet()
        val audioEvent = Pair(AudioDeviceChange.Add, addedIds)
        sink.onNext(audioEvent)
    }

    /**
     * Same as above but sends a Substract event, so the consumer removes these devices.
     */
    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
        AppLog.v(AudioDeviceManager.TAG) { "onAudioDevicesRemoved ${removedDevices.size}" }
        val removedIds = removedDevices.asSequence().map { AudioDeviceMapper.TO_AUDIO_DEVICE(it) }.toSet()
        val audioEvent = Pair(AudioDeviceChange.Substract, removedIds)
        sink.onNext(audioEvent)
    }
}
