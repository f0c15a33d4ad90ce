package app.session

import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTelecomManager

/**
 * Robolectric's telecom as a phone's: Android enables a self-managed phone account as it is
 * registered (no user step), Robolectric's leaves it disabled; and it lets the account's calls
 * come in and go out while no other app's call is in the way (Robolectric's says no to both by
 * default). The calls tests take it
 * (@Config(shadows)) so that the app's telecom sink finds its account ready.
 */
@Implements(TelecomManager::class)
class SelfManagedAccountsTelecom : ShadowTelecomManager() {
    @Implementation
    override fun registerPhoneAccount(account: PhoneAccount) {
        super.registerPhoneAccount(account)
        if (account.capabilities and PhoneAccount.CAPABILITY_SELF_MANAGED != 0) enablePhoneAccount(account.accountHandle, true)
    }

    @Implementation
    override fun isOutgoingCallPermitted(handle: PhoneAccountHandle?): Boolean = handle != null

    @Implementation
    fun isIncomingCallPermitted(handle: PhoneAccountHandle?): Boolean = handle != null
}
