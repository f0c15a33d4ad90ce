/*
 * Holds the services that migration steps use and starts the OS-update check as soon as it is
 * constructed. The stored API level flows through MigrationMapper, which may defer to
 * SystemUpdateSupplier. The log and TAG fields are shared by the logging consumers.
 */
package app.dialog

import android.content.Context
import app.audio.AudioParametersService
import app.notifications.NotificationChannels
import app.ringtone.RingerManager
import app.settings.SharedPrefsStore
import telecom.TelecomProvider
import app.dispatch4.BrandRetriever
import app.dispatch4.SessionProvider
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider

class MigrationService(
    val context: Context,
    val fileUtils: SessionProvider,
    val profileRegistry: ProfileRegistry,
    val tcProvider: TelecomProvider,
    val audioParametersService: AudioParametersService,
    val channels: NotificationChannels,
    val ringerMgr: RingerManager,
    val settingsService: SharedPrefsStore,
    val schedulers: SchedulerProvider,
    val brandRetriever: BrandRetriever,
    val log: Logger,
) {
    init {
        // Only the current stored value is taken, with 0 when none is stored, so this runs once
        // per instance. subscribe() has no handlers, so nothing observes the outcome here.
        settingsService.observeInt(0, "settings.os_api_version")
            .firstOrError()
            .flatMapCompletable(MigrationMapper(this, 0))
            .subscribe()
    }
    companion object {
        /**
         * Shared tag for every log line the migration classes write.
         */
        val TAG: String = "SampleVoip." + "MigrationService"
    }
}
