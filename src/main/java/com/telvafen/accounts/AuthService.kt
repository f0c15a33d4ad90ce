/*
 * Hands clients the binder of an injected account authenticator and logs its create and destroy
 * steps; both injected fields must be set before onBind or onCreate run, or reading them throws.
 */
package com.telvafen.accounts

import android.content.Intent
import android.os.IBinder
import app.account.AccountAuthenticator
import app.account.AccountService
import com.telvafen.syronor.Logger
import javax.inject.Inject

class AuthService : AccountService(0) {

    companion object {
        @JvmField
        val TAG: String = "Dialer." + "AuthService"
    }

    @Inject
    lateinit var authenticator: AccountAuthenticator

    @Inject
    lateinit var log: Logger

    /**
     * Every bind returns the same authenticator's binder, whatever the intent holds.
     */
    override fun onBind(intent: Intent): IBinder {
        return authenticator.iBinder
    }

    @Synchronized
    override fun onCreate() {
        super.onCreate()
        log.d(TAG, "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        log.d(TAG, "onDestroy")
    }
}
