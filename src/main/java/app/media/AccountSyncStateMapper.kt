package app.media

import android.accounts.Account
import android.content.ContentResolver
import android.provider.ContactsContract
import java.util.Optional

/** Maps a reading of the contacts sync account to its sync state. */
class AccountSyncStateMapper : (Any) -> Any {
    /**
     * An empty reading (no account, or no permission) is not syncing; otherwise the account is
     * syncing while a contacts sync of it runs or waits to run.
     */
    override fun invoke(value: Any): Any {
        val account = (value as Optional<*>).orElse(null) as Account? ?: return false
        val authority = ContactsContract.AUTHORITY
        return ContentResolver.isSyncActive(account, authority) || ContentResolver.isSyncPending(account, authority)
    }

    companion object {
        @JvmField
        val instance = AccountSyncStateMapper()
    }
}
