/*
 * Maps an optional account to its sync status for the ContactsContract.AUTHORITY provider only.
 */
package app.account

import android.accounts.Account
import android.content.ContentResolver
import android.provider.ContactsContract
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object SyncStatusMapper : Function<Optional<Account>, SyncStatus> {

    override fun apply(account: Optional<Account>): SyncStatus {
        return when {
            !account.isPresent -> SyncStatus.None
            // Active is tested before pending, so an account that is both reports Active; an empty
            // Optional or an idle account yields None.
            ContentResolver.isSyncActive(account.get(), ContactsContract.AUTHORITY) -> SyncStatus.Active
            ContentResolver.isSyncPending(account.get(), ContactsContract.AUTHORITY) -> SyncStatus.Pending
            else -> SyncStatus.None
        }
    }
}
