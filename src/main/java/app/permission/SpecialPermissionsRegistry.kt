/*
 * Checks and requests two device settings outside normal runtime permissions: exemption from
 * battery optimizations and the ability to show full-screen or show-when-locked notifications. The
 * full-screen check and its request both ask isMiui first, then take either a MIUI route through a
 * reflected app-op check and the MIUI permission editor, or the Android full-screen-intent API
 * when the feature registry allows it. Failed lookups and activity launches are logged at Error
 * and never thrown; a failed MIUI check reports granted. The wizard-facing aliases only rename
 * these checks.
 */
package app.permission

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.desktop.LogLevel
import app.dispatch4.Feature2
import app.dispatch4.FeatureRegistry
import app.shared.createUnsafeLazy
import app.shared.formatErrorMessage
import com.telvafen.syronor.Logger
import androidx.core.content.ContextCompat

class SpecialPermissionsRegistry(
    val context: FragmentActivity,
    private val featureRegistry: FeatureRegistry,
    private val log: Logger
) {
    /**
     * Returns false only when the battery-restriction feature is supported and either no
     * PowerManager is available or the package is not exempt from optimizations; without the
     * feature the answer is always true.
     */
    fun isBatteryUnrestricted(): Boolean {
        if (featureRegistry.isSupported(Feature2.BatteryRestrictionsForbidBackground)) {
            val manager = ContextCompat.getSystemService(context, PowerManager::class.java)
            if (manager == null || !manager.isIgnoringBatteryOptimizations(context.packageName)) {
                return false
            }
        }

        return true
    }

    /** [isBatteryUnrestricted] under the name the wizard's battery step reads. */
    fun isBatteryOptimizationIgnored(): Boolean = isBatteryUnrestricted()

    /** [isSpecialPermissionGranted] under the name the wizard's fullscreen-notification step reads. */
    fun isFullscreenNotificationAllowed(): Boolean = isSpecialPermissionGranted()

    /** The same two checks under the names the wizard's final step reads. */
    fun isIgnoringBatteryOptimizations(): Boolean = isBatteryUnrestricted()
    fun canUseFullScreenIntent(): Boolean = isSpecialPermissionGranted()

    /** [requestSpecialPermission] under the name the wizard's dialog answer calls. */
    fun requestFullScreenIntent() = requestSpecialPermission()

    /**
     * On MIUI the answer comes from the reflected app op; if reflection or the call throws, the
     * error is logged and the method still returns true. Elsewhere, with the feature supported,
     * NotificationManager decides; without it the result is true.
     */
    fun isSpecialPermissionGranted(): Boolean {
        if (isMiui()) {
            try {
                val mgr = ContextCompat.getSystemService(context, AppOpsManager::class.java)
                // checkOpNoThrow is reached by reflection with an int op code and looked up again
                // on each call.
                val checkOpNoThrowMethod = AppOpsManager::class.java.getMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                val op = 10020 // MIUI-specific app op code
                val result = checkOpNoThrowMethod.invoke(
                    mgr,
                    op,
                    Process.myUid(),
                    context.packageName
                )

                // Any mode other than MODE_ALLOWED, such as ignored or default, counts as not
                // granted; a non-Int result throws and lands in the catch.
                return result as Int == AppOpsManager.MODE_ALLOWED
            } catch (e: Exception) {
                if (log.minLogLevel.compareTo(
                        LogLevel.Error
                    ) <= 0
                ) {
                    log.writer.write(
                        LogLevel.Error,
                        logTag,
                        formatErrorMessage(e, "isSpecialPermissionGranted failed", false)
                    )
                }
            }
        } else if (featureRegistry.isSupported(Feature2.FullscreenNotificationPermission) &&
            featureRegistry.isSupported(Feature2.FullscreenNotificationPermission)
        ) {
            return (notificationManagerLazy.value as NotificationManager).canUseFullScreenIntent()
        }

        return true
    }

    /**
     * Only read on the non-MIUI full-screen path of isSpecialPermissionGranted.
     */
    val notificationManagerLazy = createUnsafeLazy { ContextCompat.getSystemService(context, NotificationManager::class.java) }

    /**
     * Reads the ro.miui.ui.version.name property by reflection on the hidden SystemProperties.get;
     * any failure is logged and treated as not MIUI. Nothing is cached, so each check and request
     * repeats the lookup.
     */
    fun isMiui(): Boolean {
        val version: String? = try {
            Class
                .forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, "ro.miui.ui.version.name") as String
        } catch (e: Exception) {
            if (log.minLogLevel.compareTo(
                    LogLevel.Error
                ) <= 0
            ) {
                log.writer.write(
                    LogLevel.Error,
                    logTag,
                    formatErrorMessage(e, "getSystemProperty failed", false)
                )
            }
            null
        }

        // A non-empty MIUI version name means the device runs MIUI
        return version?.isNotEmpty() == true
    }

    /**
     * The MIUI test comes first, so on MIUI the Android full-screen settings screen is never
     * opened; when neither branch applies, nothing is launched.
     */
    fun requestSpecialPermission() {
        if (isMiui()) {
            requestMIUIShowWhenLockedPermission()
        } else if (featureRegistry.isSupported(Feature2.FullscreenNotificationPermission) &&
            featureRegistry.isSupported(Feature2.FullscreenNotificationPermission)
        ) {
            requestAndroidFullScreenNotificationPermission()
        }
    }

    private fun requestMIUIShowWhenLockedPermission() {
        // The MIUI editor is addressed by action alone and told which app to show through its uid
        // and package-name extras.
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
            putExtra("extra_package_uid", Process.myUid())
            putExtra("extra_pkgname", context.packageName)
        }

        // If the editor cannot start, the error is logged and the app details screen is tried; a
        // second failure is logged too, and nothing reaches the caller.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            if (log.minLogLevel.compareTo(
                    LogLevel.Error
                ) <= 0
            ) {
                log.writer.write(
                    LogLevel.Error,
                    logTag,
                    formatErrorMessage(
                        e,
                        "requestMIUIShowWhenLockedPermission first attempt failed",
                        false
                    )
                )
            }

            openAppSettings()?.let {
                if (log.minLogLevel.compareTo(
                        LogLevel.Error
                    ) <= 0
                ) {
                    log.writer.write(
                        LogLevel.Error,
                        logTag,
                        formatErrorMessage(
                            it,
                            "requestMIUIShowWhenLockedPermission second attempt failed",
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the launch exception instead of throwing it, so each caller logs it under its own
     * message; null means startActivity did not throw.
     */
    fun openAppSettings(): Exception? {
        try {
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:" + context.packageName)
            })
        } catch (e: Exception) {
            return e
        }

        return null
    }

    private fun requestAndroidFullScreenNotificationPermission() {
        // The package URI points the settings screen at this app's own full-screen-intent entry;
        // the fallback below matches the MIUI path.
        val intent = Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, Uri.parse("package:" + context.packageName))
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            if (log.minLogLevel.compareTo(
                    LogLevel.Error
                ) <= 0
            ) {
                log.writer.write(
                    LogLevel.Error,
                    logTag,
                    formatErrorMessage(
                        e,
                        "requestAndroidFullScreenNotificationPermission first attempt failed",
                        false
                    )
                )
            }

            openAppSettings()?.let {
                if (log.minLogLevel.compareTo(
                        LogLevel.Error
                    ) <= 0
                ) {
                    log.writer.write(
                        LogLevel.Error,
                        logTag,
                        formatErrorMessage(
                            it,
                            "requestAndroidFullScreenNotificationPermission second attempt failed",
                            false
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance, so all entries from this class log under the same tag.
         */
        val logTag = "Dialer." + "SpecialPermissions"
    }
}
