/*
 * Reacts to taps and changes on the advanced settings preferences by logging them and then opening
 * a system settings screen or a permission flow. The kind chosen at construction selects the
 * branch in onPreferenceChange. onPreferenceClick ignores kind and always shows the battery
 * confirmation dialog, whose answer arrives in onFragmentResult. Every path checks the logger's
 * minimum level before building a message.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import androidx.fragment.app.FragmentResultListener
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener
import app.dialog.args.ArgumentsBuilder
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import androidx.core.os.BundleCompat
import app.desktop.LogLevel
import app.dispatch4.BatteryOptimizationHelper
import app.shared.formatErrorMessage
import com.telvafen.syronor.settings.AdvancedSettingsFragment
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment
import java.io.Serializable

/**
 * Kind values 1 and 2 have their own branches, and any other value, such as 4, falls to the
 * special permission request.
 */
class AdvancedSettingsClickHandler(
    val fragment: AdvancedSettingsFragment,
    val kind: Int,
) : FragmentResultListener,
    OnPreferenceChangeListener,
    OnPreferenceClickListener {

    /**
     * Returning false leaves the click unconsumed, so any intent or default handling on the
     * preference still runs after the dialog is shown.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val logger = fragment.logger
        if (logger.minLevel <= LogLevel.Verbose) {
            logger.sink.log(
                LogLevel.Verbose,
                fragment.logTag,
                "clicked on the oppo battery optimization preference",
            )
        }
        val dialogFragment = TwoButtonsDialogFragment()
        dialogFragment.isCancelable = true
        val dialogArguments = HashMap<String, Any>()
        // The request key matches the show tag, and the answer is delivered under this key to
        // onFragmentResult.
        dialogArguments["requestKey"] = "ignore_battery_optimization_tag"
        // Title, message and button labels are passed as resource ids and packed into a Bundle by
        // ArgumentsBuilder.
        dialogArguments["title"] = 2132018230
        dialogArguments["message"] = 2132018128
        dialogArguments["positiveBtn"] = 2132018124
        dialogArguments["negativeBtn"] = 2132018090
        dialogFragment.arguments = ArgumentsBuilder(dialogArguments).toBundle()
        dialogFragment.show(
            fragment.childFragmentManager,
            "ignore_battery_optimization_tag",
        )
        return false
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing choice counts as Cancelled, so only an explicit positive answer opens
        // settings. The request key is not checked.
        val userChoice = BundleCompat.getSerializable(
            result,
            "user_choice",
            UserChoice::class.java,
        ) ?: UserChoice.Cancelled
        val arguments = BundleCompat.getParcelable(
            result,
            "data",
            Parcelable::class.java,
        )
        if (userChoice.isPositive) {
            // startActivity throws when no activity handles the action, and the error is logged
            // and swallowed so the screen stays open.
            try {
                val intent = Intent()
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setAction(Settings.ACTION_BATTERY_SAVER_SETTINGS)
                fragment.startActivity(intent)
            } catch (e: Throwable) {
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    logger.sink.log(
                        LogLevel.Error,
                        fragment.logTag,
                        formatErrorMessage(e, "failed to open Android battery settings", false),
                    )
                }
            }
        }
    }

    /**
     * Every branch returns false, so the tapped switch never stores the new value. Its checked
     * state comes from the system queries in AdvancedSettingsStateLambda.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            1 -> {
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Verbose) {
                    logger.sink.log(
                        LogLevel.Verbose,
                        fragment.logTag,
                        "clicked on the background data preference",
                    )
                }
                try {
                    // The package data URI opens the screen on this app's own entry.
                    val intent = Intent()
                        .setAction(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS)
                        .setData(Uri.parse("package:${fragment.requireContext().packageName}"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    fragment.startActivity(intent)
                } catch (e: Throwable) {
                    val errorLogger = fragment.logger
                    if (errorLogger.minLevel <= LogLevel.Error) {
                        errorLogger.sink.log(
                            LogLevel.Error,
                            fragment.logTag,
                            formatErrorMessage(e, "failed to open Android background data settings", false),
                        )
                    }
                }
            }
            2 -> {
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Verbose) {
                    logger.sink.log(
                        LogLevel.Verbose,
                        fragment.logTag,
                        "clicked on the battery optimization preference",
                    )
                }
                BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(fragment)
            }
            else -> {
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Verbose) {
                    logger.sink.log(
                        LogLevel.Verbose,
                        fragment.logTag,
                        "clicked on the fullscreen notifications preference",
                    )
                }
                // Any other kind, including 4 as wired by AdvancedSettingsStateLambda, asks the
                // registry for the special permission.
                fragment.specialPermissionsRegistry.requestSpecialPermission()
            }
        }
        return false
    }
}
