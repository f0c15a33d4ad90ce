package app.ringtone

import app.notifications.NotificationChannels
import app.observables.ConnectedStream
import app.settings.SharedPrefsStore
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class RingerManagerImpl(
    val log: Logger,
    settingsService: SharedPrefsStore,
    val ringtoneService: RingtoneService,
    val channels: NotificationChannels
) :
    RingerManager {

    // Maps the compatibility-mode flag to a ringer mode and applies it on every change
    val ringtoneSubscription = ConnectedStream(
        settingsService
            .booleanFlow("settings.ringtone.compatibility_mode", true)
            .map { RingtoneSourceMapper.FLAG_TO_MODE.apply(it) as RingerMode }
            .concatMapSingle { @Suppress("UNCHECKED_CAST") (RingtoneMapper(this, 5).apply(it) as Single<RingerMode>) }
            .replay(1)
    )

    // The mode the compatibility-mode flag selects (the stored value first, then each change), read
    // by the call manager to decide who rings.
    val ringerModeStream: Observable<RingerMode> = settingsService
        .observeBoolean("settings.ringtone.compatibility_mode", true)
        .map { if (it) RingerMode.Tcx else RingerMode.System }
        .distinctUntilChanged()

    // The mode last applied to the channels (replayed to each new subscriber), read by the
    // ringtone migration and the settings screen.
    val ringtoneState: Observable<RingerMode> get() = ringtoneSubscription
    val appliedRingerModes: Observable<RingerMode> get() = ringtoneSubscription

    /** The logger under the name the shared steps read. */
    val logger: Logger get() = log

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
