/*
 * Checks and registers the app's self-managed phone account with the Android TelecomManager. The
 * account handle points at TcService with a fixed id. An account counts as valid when its
 * capabilities and call-logging extra match the current feature flags and the logging setting.
 * registerAccount leaves an account alone if it already passes that check and otherwise registers
 * a freshly built one. isAccountOk also requires the account to be enabled and turns any error
 * into false.
 */
package telecom

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import app.dispatch4.Feature2
import app.dispatch4.FeatureRegistry
import app.shared.formatErrorMessage
import app.util.CapabilityChecker
import com.telvafen.core.tcom.TcService
import com.telvafen.syronor.Logger
import javax.inject.Inject
import app.permission.PermissionRegistry

class TelecomAccountManager @Inject constructor(
    context: Context,
    internal val permissionRegistry: PermissionRegistry,
    internal val featureRegistry: FeatureRegistry,
    private val log: Logger,
) {

    /**
     * Null when the system service cannot be obtained; each method then logs and returns false or
     * returns without doing anything.
     */
    private val telecomManager: TelecomManager? = ContextCompat.getSystemService(context, TelecomManager::class.java)
    /**
     * Every lookup and registration uses the same handle, so registering again replaces the
     * earlier account under that handle.
     */
    internal val phoneAccountHandle: PhoneAccountHandle = PhoneAccountHandle(
        ComponentName(context.applicationContext, TcService::class.java),
        ACCOUNT_ID)

    fun isAccountValid(account: PhoneAccount, logCallsEnabled: Boolean): Boolean {
        val callLoggingSupported = featureRegistry.isEnabled(Feature2.TComLogCalls)
        val accountLogCalls = account.extras?.getBoolean(EXTRA_LOG_SELF_MANAGED_CALLS, false) ?: false
        // With TComLogCalls off, the extra must be false or absent. With it on, the extra must
        // equal the setting: for example, extra true with the setting false gives false. Missing
        // extras read as false.
        val callLogOk = (!callLoggingSupported && !accountLogCalls) || (callLoggingSupported && accountLogCalls == logCallsEnabled)
        // The transactional capability is required only when TelecomEndpoints is on and
        // TelecomTransactionalCapabilityNotNeeded is off.
        val transactionalActionsNeeded = featureRegistry.isEnabled(Feature2.TelecomEndpoints) && !featureRegistry.isEnabled(Feature2.TelecomTransactionalCapabilityNotNeeded)
        val hasTransactionalCapability = CapabilityChecker.hasFlag(account.capabilities, PhoneAccount.CAPABILITY_SUPPORTS_TRANSACTIONAL_OPERATIONS)
        val transactionalActionsOk = !transactionalActionsNeeded || hasTransactionalCapability
        log.v(TAG) {
            "Checking the account: Call logging supported: $callLoggingSupported, setting: $logCallsEnabled, account: $accountLogCalls, OK: $callLogOk; Transactional capability needed: $transactionalActionsNeeded, account: $hasTransactionalCapability, OK: $transactionalActionsOk"
        }
        // Any mismatch makes the account invalid, which triggers re-registration.
        return callLogOk && transactionalActionsOk && CapabilityChecker.hasFlag(account.capabilities, PhoneAccount.CAPABILITY_SELF_MANAGED)
    }

    fun isAccountOk(logCallsEnabled: Boolean): Boolean {
        val tag = TAG

        // Any throwable, for example from getPhoneAccount, is logged, and the check reports false.
        try {
            val manager = telecomManager
            if (manager == null) {
                log.d(tag) { "isAccountOk - telecom is null" }
                return false
            }

            val account = manager.getPhoneAccount(phoneAccountHandle)
            if (account == null) {
                log.d(tag) { "isAccountOk - phone account is null" }
                return false
            } else if (!account.isEnabled) {
                log.d(tag) { "isAccountOk - phone account is disabled" }
                return false
            } else if (!isAccountValid(account, logCallsEnabled)) {
                log.d(tag) { "isAccountOk - phone account settings are wrong" }
                return false
            }

            return true
        } catch (t: Throwable) {
            log.e(tag) { "isAccountOk failed - ${t.message}" }
        }

        return false
    }

    fun registerAccount(logCallsEnabled: Boolean) {
        val handle = phoneAccountHandle
        val featureRegistry = featureRegistry
        val tag = TAG
        val log = log
        val manager = telecomManager

        if (manager == null) {
            log.d(tag) { "registerAccount - telecom is null" }
            return
        }

        try {
            // Only isAccountValid decides whether to skip registration here; whether the account
            // is enabled is checked in isAccountOk alone.
            val existingAccount = manager.getPhoneAccount(handle)

            if (existingAccount != null && isAccountValid(existingAccount, logCallsEnabled)) {
                log.d(tag) { "The Telecom account is already properly set up" }
                return
            }

            log.d(tag) { "Registering Telecom account" }

            // The account id is also used as the account's label.
            val acc = PhoneAccount.builder(handle, ACCOUNT_ID)
                .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)

            if (featureRegistry.isEnabled(Feature2.TelecomEndpoints) && !featureRegistry.isEnabled(Feature2.TelecomTransactionalCapabilityNotNeeded)) {
                // A second setCapabilities call replaces the mask rather than adding to it, so the
                // mask carries CAPABILITY_SELF_MANAGED together with the transactional flag.
                acc.setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED or PhoneAccount.CAPABILITY_SUPPORTS_TRANSACTIONAL_OPERATIONS)
            }

            // With TComLogCalls off no extras are set, so isAccountValid reads the logging extra
            // as false, which matches what it expects in that case.
            if (featureRegistry.isEnabled(Feature2.TComLogCalls)) {
                val extras = Bundle()
                extras.putBoolean(EXTRA_LOG_SELF_MANAGED_CALLS, logCallsEnabled)
                acc.setExtras(extras)
            }
            manager.registerPhoneAccount(acc.build())
        } catch (e: SecurityException) {
            log.e(tag) {
                formatErrorMessage(e, "Something wrong with permissions", false)
            }
        } catch (e: Exception) {
            log.e(tag) {
                formatErrorMessage(e, "failed to register account", false)
            }
        }
    }

    companion object {
        const val TAG = "Dialer.TcAccountMgr"
        private const val ACCOUNT_ID = "3cx_sip"
        private const val EXTRA_LOG_SELF_MANAGED_CALLS = "android.telecom.extra.LOG_SELF_MANAGED_CALLS"
    }

    /** Registers the phone account again, so a missing or outdated one is put right. */
    fun fixAccount(logCallsEnabled: Boolean) = registerAccount(logCallsEnabled)
}
