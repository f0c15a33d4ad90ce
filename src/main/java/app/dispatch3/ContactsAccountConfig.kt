package app.dispatch3

import android.accounts.Account
import android.content.Context
import app.tasks.ProviderLambda
import com.telvafen.syronor.R

/**
 * The app's own Android account that contacts sync writes into: its type (the one that
 * res/xml/authenticator.xml and syncadapter.xml declare, the package name), its name, and the mime
 * type of the call rows it adds to the contacts provider. Cheap to build; the component builds one
 * wherever it is needed.
 */
class ContactsAccountConfig(context: Context) {

    @JvmField
    val accountType: String = context.packageName

    @JvmField
    val accountName: String = context.getString(R.string.app_name)

    /** Mime type of this app's call rows (read on first use). */
    @JvmField
    val mimeType: Lazy<String> = lazy { context.getString(R.string.tcx_call_mime_type) }

    /** The account itself, built from name and type (ProviderLambda kind 11). */
    val account: Account by lazy { ProviderLambda(11, this).invoke() as Account }

    /** The account as a Lazy, as the account setup step (BackgroundTask kind 2) reads it. */
    val lazyAccount: Lazy<Account> get() = lazyOf(account)
}
