/*
 * Turns the result of a wizard permission step into a side effect, chosen by branch. Branches 1
 * and 0 push an empty Optional into one of the fragment's two relays. Any other branch takes the
 * user's Boolean answer from the settings-redirection dialog, logs it at Info level and, on true,
 * opens the battery-optimization settings.
 */
package app.ui

import com.telvafen.syronor.wizard.WizardPermissionsFragment
import app.desktop.LogLevel
import app.rx.functions.Consumer
import app.dispatch4.BatteryOptimizationHelper
import java.util.Optional

class PermissionsDialogConsumer(
    val fragment: WizardPermissionsFragment,
    val branch: Int,
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (branch) {

            1 -> {
                val optional = value as Optional<Unit>
                fragment.permissionRequestRelay.onNext(Optional.empty())
            }

            0 -> {
                fragment.permissionRequests.onNext(Optional.empty())
            }

            else -> {
                val boolVal = value as Boolean
                val fragment = fragment
                val logger = fragment.getLogger()
                val tag = fragment.logTag
                // The message is built only when the logger's level admits Info, so it costs
                // nothing when Info is filtered out.
                if (logger.level <= LogLevel.Info) {
                    val message = "Dialog choice for redirection to settings: $boolVal"
                    logger.sink.log(LogLevel.Info, tag, message)
                }
                // Only a true answer acts; requireActivity throws if the fragment is no longer
                // attached to an activity.
                if (boolVal) {
                    val activity = fragment.requireActivity()
                    BatteryOptimizationHelper.openSettings(activity)
                }
            }
        }
    }
}
