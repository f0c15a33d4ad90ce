/*
 * Chooses and prepares the TcManager the app uses, then records its type as the Telecom crash key
 * and returns it. When telecom is available and permission was given, state picks either the
 * library manager, which registers its CallsManager, or the native manager, which registers a
 * phone account; otherwise the fake manager is used.
 */
package telecom

import app.desktop.LogLevel
import app.logreport.CrashKeyLogger as CrashReportService
import app.logreport.FeatureKey
import app.dispatch4.Feature2 as Feature
import permissions.Permission
import java.util.concurrent.Callable

class ManagerInitTask constructor(
    internal val owner: TelecomProvider,
    private val hasPermission: Boolean,
    private val state: Boolean,
    private val countryCode: Boolean,
    internal val crashReportService: CrashReportService
) : Callable<Any?> {

    override fun call(): Any? {
        val telecomProvider = owner
        val sink: TcManager

        if (telecomProvider.telecomAvailable && hasPermission) {
            if (state) {
                val manager = telecomProvider.tcLibMgr.get()
                (manager as TcLibManager).registerCallsManager()
                sink = manager as TcManager
            } else {
                val manager = telecomProvider.tcNativeMgr.get()
                val nativeManager = manager as TcNativeManager
                val accountManager = nativeManager.tcAccountMgr
                val permitted: Boolean
                // With the TelecomReadNumbersPermission feature off, no ReadPhoneNumbers grant is
                // needed and the account is registered.
                if (accountManager.featureRegistry.isEnabled(Feature.TelecomReadNumbersPermission)) {
                    permitted = accountManager.permissionRegistry.isGranted(Permission.ReadPhoneNumbers)
                } else {
                    permitted = true
                }
                if (permitted) {
                    accountManager.registerAccount(countryCode)
                } else {
                    val logLevelError = LogLevel.Error
                    val logger = nativeManager.log
                    if (logger.level.compareTo(logLevelError) <= 0) {
                        logger.sink.write(logLevelError, TcNativeManager.TAG, "failed to register the account - not enough permissions")
                    }
                }
                sink = manager as TcManager
            }
        } else {
            sink = telecomProvider.tcFakeMgr
        }

        val telecomType = sink.type
        // Runs after all three branches, so crash reports show which manager is active.
        crashReportService.setCrashKey(FeatureKey.Telecom, telecomType.toString())
        return sink
    }
}
