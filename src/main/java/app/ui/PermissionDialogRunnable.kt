/*
 * Runs one of three wizard permission actions chosen by caseIndex. Case 0 navigates through a
 * fixed action. Case 1 opens a dialog listing the steps for exempting the app from battery
 * optimizations, and any other value opens a dialog about allowing fullscreen notifications. Each
 * dialog carries its own requestKey in its arguments, so its button choice can come back as a
 * fragment result. It is shown on the fragment's child fragment manager under a fixed tag.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment
import com.telvafen.syronor.wizard.WizardPermissionsFragment
import app.desktop.LogLevel
import app.dialog.args.ArgumentsBuilder
import app.dispatch4.Feature2 as Feature
import app.callflow.FragmentHelpers
import io.reactivex.rxjava3.functions.Action
import maps.MapEntries
import text.toHtmlList

class PermissionDialogRunnable(val fragment: WizardPermissionsFragment, val caseIndex: Int) : Action {
    override fun run() {
        if (this.caseIndex != 0) {
            if (this.caseIndex != 1) {
                val feature = this.fragment
                val logger = feature.logger
                if (logger.level <= LogLevel.Info) {
                    logger.writer.write(LogLevel.Info, feature.logTag, "Opening the fullscreen notifications dialog")
                }
                val dialog = TwoButtonsDialogFragment()
                // Turning off cancel blocks dismissal by back press or an outside touch, so the
                // dialog closes through one of its two buttons.
                dialog.isCancelable = false
                val arguments = FragmentHelpers.newArgumentMap("requestKey", "redirect_to_notifications_settings_key")
                MapEntries.putEntries(0, arguments, "title", 2132017227, "message")
                arguments["negativeBtn"] = 2132018059
                arguments["positiveBtn"] = 2132018665
                val argument = ArgumentsBuilder(arguments).toBundle()
                dialog.arguments = argument
                dialog.show(feature.childFragmentManager, "allow fullscreen notifications")
            } else {
                val permissionsFragment = this.fragment
                val logger = permissionsFragment.logger
                if (logger.level <= LogLevel.Info) {
                    logger.writer.write(LogLevel.Info, permissionsFragment.logTag, "Opening the battery optimizations dialog")
                }
                val featureRegistry = permissionsFragment.featureRegistry
                val doNotAllow = featureRegistry.isEnabled(Feature.DoNotAllowInBatterySettings)
                // DoNotAllowInBatterySettings is checked first and wins over
                // TwoScreensInBatterySettings. The three step lists share their first two entries:
                // the two-screen variant has five steps and the other two have three each.
                val manufacturerSteps = if (doNotAllow) {
                    sequenceOf(2132017264, 2132017263, 2132017261)
                } else if (featureRegistry.isEnabled(Feature.TwoScreensInBatterySettings)) {
                    sequenceOf(2132017264, 2132017263, 2132017258, 2132017260, 2132017259)
                } else {
                    sequenceOf(2132017264, 2132017263, 2132017262)
                }
                // Each string resource is resolved to text and joined into an HTML list; a null
                // result throws before any dialog is shown.
                val html = toHtmlList(manufacturerSteps.map { permissionsFragment.getString(it) })
                val dialog = TwoButtonsDialogFragment()
                dialog.isCancelable = false

                val arguments = FragmentHelpers.newArgumentMap("requestKey", "redirect_to_battery_settings_key")
                arguments["title"] = 2132017265
                if (html == null) {
                    throw IllegalArgumentException("Argument \"html\" is marked as non-null but was passed a null value.")
                }
                arguments["html"] = html
                arguments["negativeBtn"] = 2132017851
                arguments["positiveBtn"] = 2132018124
                val argument2 = ArgumentsBuilder(arguments).toBundle()
                dialog.arguments = argument2
                dialog.show(permissionsFragment.childFragmentManager, "exempt from battery optimizations")
            }
        } else {
            // Navigates only when the current destination defines the action, so running this
            // again after navigating away has no effect.
            val navController = this.fragment.findNavController()
            val args = HashMap<String, Any>()
            val currentDestination5 = navController.currentDestination
            if (currentDestination5?.getAction(2131361903) != null) {
                val d5 = Bundle()
                if (args.containsKey("phoneNumber")) {
                    d5.putString("phoneNumber", args["phoneNumber"] as String?)
                } else {
                    d5.putString("phoneNumber", "")
                }
                navController.navigate(2131361903, d5, null)
            }
        }
    }
}
