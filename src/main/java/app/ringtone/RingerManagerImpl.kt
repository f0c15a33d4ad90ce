package app.ringtone

import app.notifications.NotificationChannels
import app.observables.ConnectedStream
import app.settings.SharedPrefsStore
import com.telvafen.syronor.Logger

class RingerManagerImpl(
    val log: Logger,
    settingsService: SharedPrefsStore,
    val ringtoneService: DeviceMonitor,
    val channels: NotificationChannels
) :
    RingerManager {

    // Maps the compatibility-mode flag to a ringer mode and applies it on every change
    val ringtoneSubscription = ConnectedStream(
        settingsService
            .booleanFlow("settings.ringtone.compatibility_mode", true)
            .map(RingtoneSourceMapper.FLAG_TO_MODE)
            .r(RingtoneMapper(this, 5))
            .I()
    )

    init {
        // Connecting in init subscribes as soon as the manager is built, so the first mode is
        // applied during construction.
        ringtoneSubscription.connect()
    }

    companion object {
        @JvmField
        val TAG = "VoipApp.".plus("RingerMgrImpl")
    }
}
