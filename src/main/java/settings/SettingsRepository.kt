package settings

import android.content.Context
import app.presence.PresenceService
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider

/**
 * The settings as the component builds them (provider 49, the feature module's settingsSource):
 * what they are read from, the profiles, the schedulers, the server calls, the presence and the
 * server connection. Its callers only hold it and call no member.
 */
class SettingsRepository(
    val context: Context,
    val profileRegistry: ProfileRegistry,
    val schedulers: SchedulerProvider,
    val settingsApi: SettingsApi,
    val presenceService: PresenceService,
    val myPhoneController: IMyPhoneController,
) : SettingsSource
