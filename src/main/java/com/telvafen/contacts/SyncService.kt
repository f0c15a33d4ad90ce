package com.telvafen.contacts

import android.content.Intent
import android.os.IBinder
import app.account.AccountService
import app.sync2.ContactsSyncAdapter
import com.telvafen.syronor.Logger
import javax.inject.Inject

/**
 * Hosts the contacts sync adapter: the system's sync manager binds to this service and runs
 * the adapter's onPerformSync through the returned binder.
 */
class SyncService : AccountService(1) {

    companion object {
        @JvmField
        val TAG: String = "Dialer." + "SyncService"
    }

    @Inject
    lateinit var syncAdapter: ContactsSyncAdapter

    @Inject
    lateinit var log: Logger

    override fun onBind(intent: Intent): IBinder {
        return syncAdapter.syncAdapterBinder
    }

    override fun onCreate() {
        super.onCreate()
        log.d(TAG, "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        log.d(TAG, "onDestroy")
    }
}
