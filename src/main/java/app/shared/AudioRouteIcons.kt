package app.shared

import com.telvafen.syronor.R
import telecom.AudioRoute
import telecom.BluetoothAudioDevice
import telecom.EarpieceRoute
import telecom.HeadsetRoute
import telecom.SpeakerRoute

/**
 * The drawable shown for each audio route, in the audio route dialog (RouteStateMapper) and on
 * the in-call route button (InCallButtonsUpdater).
 */
object AudioRouteIcons {

    @JvmStatic
    fun iconOf(route: AudioRoute): Int = when (route) {
        EarpieceRoute -> R.drawable.ic_audio_device_earpiece
        SpeakerRoute -> R.drawable.ic_volume_up_24
        HeadsetRoute -> R.drawable.ic_audio_device_headset
        is BluetoothAudioDevice -> R.drawable.ic_audio_device_bluetooth
    }

    operator fun get(route: AudioRoute): Int = iconOf(route)
}
