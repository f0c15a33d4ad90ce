/*
 * Consumes values from the advanced settings streams, and kind chooses the action. The choices
 * are: launch the result launcher with a ringtone string, start an activity, log a stream error,
 * report a failed log report, or store the verbose logging flag. Each kind casts the value to the
 * type it expects, so the wrong pairing throws ClassCastException.
 */
package app.settings

import android.content.Intent
import app.desktop.LogLevel
import app.dispatch4.ErrorDialogs
import app.forwarding2.PreferenceFlagSetter
import io.reactivex.rxjava3.functions.Consumer
import app.shared.formatErrorMessage
import com.telvafen.syronor.settings.AdvancedSettingsFragment

class SettingsResultHandler(
    val fragment: AdvancedSettingsFragment,
    val kind: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val ringtone: String = value as String
                fragment.resultLauncher.launch(ringtone)
            }
            1 -> {
                val error: Throwable = value as Throwable
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    logger.sink.log(
                        LogLevel.Error,
                        fragment.logTag,
                        formatErrorMessage(error, "set ringtone stream failed", true),
                    )
                }
            }
            2 -> {
                val intent: Intent = value as Intent
                fragment.startActivity(intent)
            }
            3 -> {
                val error: Throwable = value as Throwable
                // The user sees the error message even when Error logging is switched off.
                ErrorDialogs.showMessage(fragment, 2132017680)
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    logger.sink.log(
                        LogLevel.Error,
                        fragment.logTag,
                        formatErrorMessage(error, "failed to generate log report", false),
                    )
                }
            }
            else -> {
                val verbose: Boolean = value as Boolean
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Info) {
                    logger.sink.log(LogLevel.Info, fragment.logTag, "setVerboseMode - verbose=`$verbose`")
                }
                // The new flag is written under settings.verbose_logging through
                // PreferenceFlagSetter.
                fragment.updateSetting(
                    "settings.verbose_logging",
                    PreferenceFlagSetter(verbose, 2),
                )
            }
        }
    }
}
