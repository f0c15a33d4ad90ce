/*
 * Serves as one callback type for many jobs on the advanced settings screen, and the kind integer
 * chooses the job: logging stream errors, refreshing switches from system services, attaching
 * intents, summaries and listeners, or subscribing to click streams. Each call casts its argument
 * to the type its kind expects, so pairing a kind with the wrong value throws ClassCastException.
 * Kinds 12 to 15 create AdvancedSettingsClickHandler instances that handle later user actions.
 * Every call returns Unit.
 */
package app.settings

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.call2.EmergencyNumbersService as EmergencyNumbersServiceImpl
import app.contacts.lambdas.ActionLambda
import app.desktop.LogLevel
import app.shared.Disposables
import app.shared.FlowExtensions
import app.shared.PreferenceFlows
import app.shared.formatErrorMessage
import androidx.core.content.ContextCompat
import app.util.subscribeWithError
import com.telvafen.syronor.settings.AdvancedSettingsFragment
import androidx.core.net.ConnectivityManagerCompat

class AdvancedSettingsStateLambda(
    val fragment: AdvancedSettingsFragment,
    val kind: Int,
) : (Any?) -> Any {

    /**
     * Kinds 0 to 3, 8 and 10 expect a Throwable. Kinds 4, 9, 11, 14 and the else branch expect a
     * Preference. Kinds 5, 6, 7, 12, 13 and 15 expect a SwitchPreference.
     */
    override fun invoke(anySource: Any?): Any {
        when (kind) {
            0 -> {
                val ex = anySource as Throwable
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    logger.sink.log(
                        LogLevel.Error,
                        fragment.logTag,
                        formatErrorMessage(ex, "handling ringtone type failed", true),
                    )
                }
            }
            1 -> {
                val ex = anySource as Throwable
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    logger.sink.log(
                        LogLevel.Error,
                        fragment.logTag,
                        formatErrorMessage(ex, "set a ringtone by the type stream failed", true),
                    )
                }
            }
            2 -> {
                val ex = anySource as Throwable
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    logger.sink.log(
                        LogLevel.Error,
                        fragment.logTag,
                        formatErrorMessage(ex, "ringtone picker stream failed", true),
                    )
                }
            }
            3 -> {
                val ex = anySource as Throwable
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    logger.sink.log(
                        LogLevel.Error,
                        fragment.logTag,
                        formatErrorMessage(ex, "handling ringtone pick failed", true),
                    )
                }
            }
            4 -> {
                val preference = anySource as Preference
                // The intent is attached to the preference rather than launched, so it opens this
                // app's system details page on the preference's own click.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:${fragment.requireContext().packageName}"))
                preference.intent = intent
            }
            5 -> {
                val preference = anySource as SwitchPreference
                val context = fragment.requireContext()
                // When no PowerManager is available the switch shows off, so it is checked only
                // when the system confirms the app is exempt.
                val powerManager = ContextCompat.getSystemService(context, PowerManager::class.java)
                preference.setChecked(powerManager?.isIgnoringBatteryOptimizations(context.packageName) ?: false)
            }
            6 -> {
                val preference = anySource as SwitchPreference
                val context = fragment.requireContext()
                val connectivityManager =
                    ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                // A null manager gives false. Otherwise, any status except 3 shows the switch as
                // checked.
                val connectionUnrestricted = connectivityManager != null &&
                    ConnectivityManagerCompat.getRestrictBackgroundStatus(connectivityManager) != 3
                preference.setChecked(connectionUnrestricted)
            }
            7 -> {
                val preference = anySource as SwitchPreference
                preference.setChecked(fragment.specialPermissionsRegistry.isSpecialPermissionGranted())
            }
            8 -> {
                val ex = anySource as Throwable
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    logger.sink.log(
                        LogLevel.Error,
                        fragment.logTag,
                        formatErrorMessage(ex, "Send report stream failed", true),
                    )
                }
            }
            9 -> {
                val preference = anySource as Preference
                // Each click is flat-mapped through ActionLambda kind 7. Errors go to kind 8 of
                // this class, which logs them as the report stream failure.
                val disposable = subscribeWithError(
                    FlowExtensions.flatMap(
                        PreferenceFlows.clicks(preference),
                        ActionLambda(fragment, 7, preference),
                    ),
                    AdvancedSettingsStateLambda(fragment, 8),
                )
                // Adding the subscription to the fragment's disposables lets it be disposed
                // together with the fragment's other subscriptions.
                Disposables.add(fragment.disposables, disposable)
            }
            10 -> {
                val ex = anySource as Throwable
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    logger.sink.log(
                        LogLevel.Error,
                        fragment.logTag,
                        formatErrorMessage(ex, "verbose mode handling stream failed", true),
                    )
                }
            }
            11 -> {
                val preference = anySource as Preference
                // The two arrays are parallel. The stored value is found in values, and the name
                // at the same index is used: a value at index 2 yields names[2]. The stored value
                // must therefore be one of the entries in values.
                val summary = run {
                    val currentValue = fragment.getString(2132017632)
                    val values = fragment.resources.getStringArray(2130903056)
                    val names = fragment.resources.getStringArray(2130903057)
                    fragment.getString(
                        2132018237,
                        names[values.indexOf(currentValue)],
                    )
                }
                    // The summary is formatted again by the preference, so a literal percent sign is doubled.
                    .replace("%", "%%")
                preference.setSummary(summary)
            }
            12 -> {
                val preference = anySource as SwitchPreference
                // The kind 1 handler opens the background data settings and rejects the switch
                // change.
                preference.onPreferenceChangeListener = AdvancedSettingsClickHandler(fragment, 1)
            }
            13 -> {
                val preference = anySource as SwitchPreference
                // This switch is enabled before its listener is attached, as are the preferences
                // in kinds 14 and 15.
                preference.setEnabled(true)
                preference.onPreferenceChangeListener = AdvancedSettingsClickHandler(fragment, 2)
            }
            14 -> {
                val preference = anySource as Preference
                preference.setEnabled(true)
                // This uses a click listener rather than a change listener, so the tap shows the
                // confirmation dialog from onPreferenceClick.
                preference.onPreferenceClickListener = AdvancedSettingsClickHandler(fragment, 3)
            }
            15 -> {
                val preference = anySource as SwitchPreference
                preference.setEnabled(true)
                // Kind 4 has no branch of its own in the handler and falls to the special
                // permission request.
                preference.onPreferenceChangeListener = AdvancedSettingsClickHandler(fragment, 4)
            }
            else -> {
                val preference = anySource as Preference
                // The preference is enabled only while the emergency numbers service reports that
                // numbers exist.
                preference.setEnabled(
                    (fragment.emergencyNumbersService as EmergencyNumbersServiceImpl).hasEmergencyNumbers(),
                )
            }
        }
        return Unit
    }
}
