package com.telvafen.syronor.app

import A6.DispatchRunnable2
import D7.ChainStep
import D7.FlowWrapper
import H7.CallScope
import app.speeddial.SpeedDialWidgetUpdater
import app.speeddial.SettingsStore
import android.content.Context
import android.content.Intent
import com.google.android.material.internal.z_2
import com.telvafen.syronor.Logger
import com.telvafen.syronor.dialer.SwitchConsumer
import app.call2.InjectableReceiver
import app.call2.TelephonyRegistrar
import io.reactivex.rxjava3.core.Completable

/**
 * Runs after boot or app update to refresh speed-dial widgets and restore telephony registration.
 */
class BootCompletedReceiver : InjectableReceiver(3) {
    lateinit var telephonyRegistrationManager: TelephonyRegistrar

    lateinit var log: Logger

    lateinit var speedDialWidgetUpdater: SettingsStore

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        log.debug(TAG) { "onReceive ctx=$context, intent=$intent" }

        // Precedence is (intent non-null and boot) or package replaced; the safe call covers a
        // null intent in the second branch.
        if (intent != null && intent.action == Intent.ACTION_BOOT_COMPLETED || intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            (speedDialWidgetUpdater as SpeedDialWidgetUpdater).setupAll().subscribe()
            // goAsync keeps the broadcast alive past onReceive so the asynchronous registration
            // work can finish.
            val pendingResult = goAsync()
            val manager = telephonyRegistrationManager
            // Reads the keep-active setting, defaulting to false when unset, before deciding how
            // registration proceeds.
            val keepActive = ChainStep(
                CallScope(manager.settingsService.getBoolean("settings.telephony.keep_active", false)),
                6,
                z_2(5, manager)
            ).flatMap(SwitchConsumer(15, this))
            val completable: Completable = FlowWrapper(7, keepActive)
            // the pending result is finished by the observer once the work completes
            completable.subscribe(DispatchRunnable2(pendingResult, 21, this))
        }
    }

    companion object {
        @JvmField
        val TAG = "3CXPhone.".plus(BootCompletedReceiver::class.java.simpleName)
    }

}
