/*
 * Supplies a ringing timeout in milliseconds by reading an int from the active profile's
 * preferences at construction. It falls back to 300000 when no profile is active or the read
 * throws. The settings stream emits only that constant, never the loaded value.
 */
package app.profiles

import app.desktop.LogLevel
import com.telvafen.syronor.Logger
import app.desktop.Profile
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Observable
import app.shared.formatErrorMessage as formatError

class CachedSettingsService(
    profileRegistry: ProfileRegistry,
    log: Logger
) : SettingsService {
    companion object {
        const val TAG = "VoipApp.CachedSettingsService"
    }

    val settings = Observable.just(300000)

    /**
     * Read once during construction; nothing in this class reloads it afterwards.
     */
    var ringingTimeoutMs = initializeSettings(log, profileRegistry)

    private fun initializeSettings(log: Logger, profileRegistry: ProfileRegistry): Int {
        return profileRegistry.activeProfile.let { mp ->
            if (mp != null) {
            loadSetting(log, mp, "profile_settings.ringing_timeout_ms")
        } else {
            300000
        }
        }
    }

    fun loadSetting(log: Logger, settings: Profile, key: String): Int {
        val tag = TAG
        var def = 300000

        // Any exception from the read is logged and the 300000 default is returned, so callers
        // always get an int.
        try {
            val value = settings.prefs.getInt(key, 300000)

            if (log.level <= LogLevel.Debug) {
                log.writer.write(LogLevel.Debug, tag, "loadSetting [${settings.profileName}] - int setting '$key' - $value")
            }
            def = value
        } catch (ex: Exception) {
            if (log.level <= LogLevel.Error) {
                log.writer.write(LogLevel.Error, tag, formatError(ex, "failed to load int setting", false))
            }
        }

        return def
    }
}
