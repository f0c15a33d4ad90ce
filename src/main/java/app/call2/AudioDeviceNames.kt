package app.call2

import android.media.AudioDeviceInfo

// The names the audio device watch of DispatchingCallback (kind 14) gives the classes of this
// package that do that work: the manager that owns the AudioManager, the Add/Substract change, the
// device callback that reports changes and the cancel action that unregisters it.

typealias AudioDeviceMonitor = AudioDeviceManager

typealias DeviceChange = AudioDeviceChange

internal typealias DeviceCallback = AudioDeviceListener

internal typealias MonitorAction = CancelAction

/** A device's id, as the Add and Substract events carry them. */
class DeviceMapper private constructor() : (AudioDeviceInfo) -> Int {
    override fun invoke(device: AudioDeviceInfo): Int = device.id

    companion object {
        @JvmField
        val INSTANCE = DeviceMapper()
    }
}
