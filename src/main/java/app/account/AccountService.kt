package app.account

import android.app.Service
import app.desktop.AppComponent
import app.desktop.BaseApplication
import app.sync2.ContactsSyncAdapter
import com.telvafen.accounts.AuthService
import com.telvafen.contacts.SyncService
import com.telvafen.syronor.Logger

/**
 * Base of the two services of the app's Android account: kind 0 is the authenticator service
 * ([AuthService]), kind 1 the contacts sync service ([SyncService]). Before the service's
 * onCreate it fills the service's injected fields from the application's component, which is
 * what the generated injector did.
 */
abstract class AccountService(private val kind: Int) : Service() {

    private var injected = false

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    protected open fun inject() {
        if (injected) return
        injected = true
        val component = (application as BaseApplication).getComponent() as AppComponent
        val logger = component.loggerProvider.get() as Logger
        when (kind) {
            0 -> {
                val service = this as AuthService
                service.authenticator = AccountAuthenticator(applicationContext, logger)
                service.log = logger
            }
            else -> {
                val service = this as SyncService
                service.syncAdapter = component.contactsSyncAdapterProvider.get() as ContactsSyncAdapter
                service.log = logger
            }
        }
    }
}
