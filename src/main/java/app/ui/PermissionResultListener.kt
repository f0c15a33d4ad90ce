/*
 * Handles the button result of the two wizard permission dialogs, chosen by caseIndex: 0 for the
 * fullscreen notifications dialog and any other value for the battery optimizations dialog. Each
 * result is logged first. One choice then starts the matching system request, and another records
 * a decline by emitting into the fragment's declined stream.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.telvafen.syronor.wizard.WizardPermissionsFragment
import app.desktop.LogLevel
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import app.dispatch4.BatteryOptimizationHelper.requestIgnoreBatteryOptimizations as openBatteryOptimizationSettings
import java.util.Optional

class PermissionResultListener(val fragment: WizardPermissionsFragment, val caseIndex: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val caseIndex = this.caseIndex
        val fragment = this.fragment
        when (caseIndex) {
            0 -> {
                // A missing user_choice is treated as Cancelled, so the ordinal below is never
                // read from null.
                var userChoice = BundleCompat.getSerializable(result, "user_choice", UserChoice::class.java)
                if (userChoice == null) userChoice = UserChoice.Cancelled
                val data = BundleCompat.getParcelable(result, "data", Parcelable::class.java)

                val logger = fragment.logger
                if (logger.level <= LogLevel.Info) {
                    logger.writer.write(LogLevel.Info, fragment.logTag, "Fullscreen notifications dialog result: " + userChoice)
                }

                // Ordinal 0 asks the system for the full-screen intent permission and ordinal 1
                // emits a decline; any other ordinal does nothing, so the wizard stays where it
                // was.
                val ordinal = userChoice.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        fragment.fullscreenNotificationsDeclined.onNext(Optional.of(Unit))
                    }
                } else {
                    val registry = fragment.specialPermissionsRegistry
                    registry.requestFullScreenIntent()
                }
            }
            else -> {
                var userChoice = BundleCompat.getSerializable(result, "user_choice", UserChoice::class.java)
                if (userChoice == null) userChoice = UserChoice.Cancelled
                val data = BundleCompat.getParcelable(result, "data", Parcelable::class.java)

                val logger = fragment.logger
                if (logger.level <= LogLevel.Info) {
                    logger.writer.write(LogLevel.Info, fragment.logTag, "Battery optimizations dialog result: " + userChoice)
                }

                // Same mapping as the fullscreen case: ordinal 0 opens the battery optimization
                // settings for the fragment, ordinal 1 emits a decline, and others are ignored.
                val ordinal2 = userChoice.ordinal
                if (ordinal2 != 0) {
                    if (ordinal2 == 1) {
                        fragment.batteryOptimizationsDeclined.onNext(Optional.of(Unit))
                    }
                } else {
                    openBatteryOptimizationSettings(fragment)
                }
            }
        }
    }
}
