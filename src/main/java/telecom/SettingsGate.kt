/*
 * Filter and writer for TelecomProvider's stored use_telecom_api setting. test passes only when
 * the stored value is missing or true while the provider has the telecom API turned off. apply
 * then writes false in mode 1, or the provider's current enabled flag in other modes, returning
 * what putBoolean returns.
 */
package telecom

import app.desktop.LogLevel
import java.util.Optional
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function

internal class SettingsGate constructor(
    internal val owner: TelecomProvider,
    private val mode: Int
) : Predicate<Optional<Boolean>>, Function<Optional<Boolean>, Any> {

    override fun apply(value: Optional<Boolean>): Any {
        when (mode) {
            1 -> {
                val outer = owner
                val callStartTag = TelecomProvider.logTag
                val logLevelDebug = LogLevel.Debug
                val logger = outer.log
                if (logger.level.compareTo(logLevelDebug) <= 0) {
                    logger.sink.write(logLevelDebug, callStartTag, "disableTelecomSoftly")
                }
                return outer.settingsService.putBoolean("settings.use_telecom_api", java.lang.Boolean.FALSE)
            }

            else -> {
                val outer = owner
                val callStartTag = TelecomProvider.logTag
                val logLevelDebug = LogLevel.Debug
                val logger = outer.log
                val level = logger.level
                val isTelecomApiEnabled = outer.telecomApiEnabled
                if (level.compareTo(logLevelDebug) <= 0) {
                    logger.sink.write(logLevelDebug, callStartTag, "setDefaultSettingValue - enabled=" + isTelecomApiEnabled)
                }

                return outer.settingsService.putBoolean("settings.use_telecom_api", isTelecomApiEnabled)
            }
        }
    }

    override fun test(value: Optional<Boolean>): Boolean {
        // With the API off, empty gives true, Optional.of(true) gives true and Optional.of(false)
        // gives false; with the API on, every input gives false.
        return (!value.isPresent || value.get() == java.lang.Boolean.TRUE) && !owner.telecomApiEnabled
    }
}
