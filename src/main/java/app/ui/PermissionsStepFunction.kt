/*
 * Drives the wizard's permission checks as a chain of steps, each turning an incoming value into a
 * CompletableSource. Branch 2 checks the mandatory permissions and, when all are granted, reads
 * the stored fullscreen-ignore flag and passes it to branch 1. Branch 1 checks fullscreen
 * notifications and passes the stored battery-ignore flag to branch 0. Branch 0 checks battery
 * optimizations and ends the wizard by clearing show_wizard. Branch 3 and the else branch store a
 * skip flag and rejoin this path. Where a check fails and is not ignored, a
 * PermissionDialogRunnable runs instead and the chain stops there.
 */
package app.ui

import io.reactivex.rxjava3.core.Completable
import com.telvafen.syronor.wizard.WizardPermissionsFragment
import app.chain.ChainStep
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import app.desktop.LogLevel
import dialog.ConfirmDialog
import app.functions.Function
import app.observables.FirstValue
import app.ui.PermissionDialogRunnable as PermissionsStepAction
import java.util.Optional

/**
 * The branch fixes which step apply runs and what type it expects: branch 3 takes an Optional,
 * branch 2 a String-to-Boolean map, branches 1 and 0 a Boolean; the else branch ignores its value.
 */
class PermissionsStepFunction(
    val fragment: WizardPermissionsFragment,
    val branch: Int,
) : Function<Any?, io.reactivex.rxjava3.core.CompletableSource> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): io.reactivex.rxjava3.core.CompletableSource {
        return when (branch) {

            // The user chose to skip fullscreen notifications. Storing the flag is paired with a
            // read of the battery-ignore flag (default false), which is handed to branch 0, so the
            // fullscreen check is bypassed.
            3 -> {
                val optional = value as Optional<Unit>
                val fragment = fragment
                val logger = fragment.getLogger()
                val tag = fragment.logTag
                if (logger.level <= LogLevel.Info) {
                    logger.sink.log(LogLevel.Info, tag, "Ignoring fullscreen notifications")
                }
                ChainStep(
                    fragment.getSettingsService()
                        .putBoolean("settings.ignore_fullscreen_notifications", true),
                    0,
                    ChainStep(
                        FirstValue(fragment.getSettingsService().booleanFlow("settings.ignore_battery_setup", false)),
                        6,
                        PermissionsStepFunction(fragment, 0)
                    )
                )
            }

            2 -> {
                val map = value as Map<String, Boolean>
                val fragment = fragment
                val tag = fragment.logTag
                // Stops at the first mandatory permission that is not granted; an empty mandatory
                // list counts as all granted.
                val mandatory = fragment.permissionRegistry.mandatory
                var missing = false
                for (p in mandatory) {
                    if (!fragment.permissionRegistry.isGranted(p)) { missing = true; break }
                }
                // Once every mandatory permission is held, the map's contents no longer matter and
                // the flow moves on to the fullscreen step.
                if (!missing) {
                    val logger = fragment.getLogger()
                    if (logger.level <= LogLevel.Info)
                        logger.sink.log(LogLevel.Info, tag, "All mandatory permissions has been granted")
                    return ChainStep(
                        FirstValue(fragment.getSettingsService().booleanFlow("settings.ignore_fullscreen_notifications", false)),
                        6,
                        PermissionsStepFunction(fragment, 1)
                    )
                }
                // Mandatory permissions are missing, but the result map is empty, so the step
                // completes without showing a dialog.
                if (map.isEmpty()) return CompletableEmpty.INSTANCE

                val logger = fragment.getLogger()
                if (logger.level <= LogLevel.Info)
                    logger.sink.log(LogLevel.Info, tag, "Showing the settings redirection dialog")
                // Ask whether to open the system settings; the answer is handled by the dialog consumer
                val choice = ConfirmDialog(fragment.settingsDialog.host, 28)
                    .show(titleRes = 2132018089, messageRes = 2132018440, positiveRes = 2132018090)
                    .defaultIfEmpty(false)
                // defaultIfEmpty makes an empty dialog result count as false, so the consumer
                // always receives a Boolean. ignoreElement then drops the answer, so the step
                // completes once the dialog resolves.
                return choice.doOnSuccess(PermissionsDialogConsumer(fragment, 2)).ignoreElement()
            }

            1 -> {
                val boolVal = value as Boolean
                val ok = fragment.specialPermissionsRegistry.isFullscreenNotificationAllowed()
                val logger = fragment.getLogger()
                val tag = fragment.logTag
                if (logger.level <= LogLevel.Info)
                    logger.sink.log(LogLevel.Info, tag, "Fullscreen notifications step: ok = $ok, ignore = $boolVal")
                // The flow halts only when the permission is missing and not ignored. For example,
                // ok=false and ignore=false runs action 2, while ok=false and ignore=true
                // continues to the battery step just as ok=true does.
                if (!ok && !boolVal) {
                    return Completable.fromAction(PermissionsStepAction(fragment, 2))
                }
                return ChainStep(
                    FirstValue(fragment.getSettingsService().booleanFlow("settings.ignore_battery_setup", false)),
                    6,
                    PermissionsStepFunction(fragment, 0)
                )
            }

            0 -> {
                val boolVal = value as Boolean
                val ok = fragment.specialPermissionsRegistry.isBatteryOptimizationIgnored()
                val logger = fragment.getLogger()
                val tag = fragment.logTag
                if (logger.level <= LogLevel.Info)
                    logger.sink.log(LogLevel.Info, tag, "Battery optimizations step: ok = $ok, ignore = $boolVal")
                // Same rule as the fullscreen step; a missing, non-ignored exemption runs action 1
                // instead of finishing.
                if (!ok && !boolVal) {
                    return Completable.fromAction(PermissionsStepAction(fragment, 1))
                }
                // Both checks passed or were ignored. show_wizard is cleared, and action 0 runs
                // only after that write completes.
                return fragment.getSettingsService()
                    .putBoolean("settings.show_wizard", false)
                    .doOnComplete(PermissionsStepAction(fragment, 0))
            }

            else -> {
                // Skipping battery setup stores its flag alongside the same show_wizard write and
                // action 0 that end branch 0's success path.
                val logger = fragment.getLogger()
                val tag = fragment.logTag
                if (logger.level <= LogLevel.Info) {
                    logger.sink.log(LogLevel.Info, tag, "Ignoring battery setup")
                }
                ChainStep(
                    fragment.getSettingsService().putBoolean("settings.ignore_battery_setup", true),
                    0,
                    fragment.getSettingsService()
                        .putBoolean("settings.show_wizard", false)
                        .doOnComplete(PermissionsStepAction(fragment, 0))
                )
            }
        }
    }
}
