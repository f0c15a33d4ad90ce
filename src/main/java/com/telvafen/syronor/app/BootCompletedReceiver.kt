/*
 * Handles boot completion and package replacement. It refreshes every speed-dial widget and
 * re-applies the stored keep-active setting to telephony registration. goAsync keeps the broadcast
 * pending while that work runs, and errors are logged and then turned into completion.
 */
package com.telvafen.syronor.app

import app.tasks.DispatchRunnable2
import app.chain.ChainStep
import app.source.CurrentValueSingle
import app.speeddial.SpeedDialWidgetUpdater
import app.speeddial.WidgetUpdater
import android.content.Context
import android.content.Intent
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import com.telvafen.syronor.Logger
import com.telvafen.syronor.dialer.SwitchConsumer
import app.call2.InjectableReceiver
import app.call2.TelephonyRegistrar
import io.reactivex.rxjava3.core.Completable

/**
 * Its fields are filled by the injector before its own onReceive logic runs, which comes after
 * super.onReceive.
 */
class BootCompletedReceiver : InjectableReceiver(3) {
    lateinit var telephonyRegistrationManager: TelephonyRegistrar

    lateinit var logger: Logger

    /** The logger (set by the injector as [logger]) under the name the receiver's callbacks read. */
    val log: Logger get() = logger

    lateinit var speedDialWidgetUpdater: WidgetUpdater

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        log.debug(TAG) { "onReceive ctx=$context, intent=$intent" }

        // && binds tighter than ||, so this accepts a boot broadcast with a non-null intent or a
        // package-replaced broadcast. With a null intent, ?. makes the second test false.
        if (intent != null && intent.action == Intent.ACTION_BOOT_COMPLETED || intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            (speedDialWidgetUpdater as SpeedDialWidgetUpdater).setupAll().subscribe()
            val pendingResult = goAsync()
            val manager = telephonyRegistrationManager
            // Reads the setting's current value, which defaults to false, and passes it to
            // enableRegistration.
            val keepActive = ChainStep(
                CurrentValueSingle(manager.settingsService.observeBoolean("settings.telephony.keep_active", false)),
                6,
                Function<Any, CompletableSource> { manager.enableRegistration(it as Boolean) }
            ).doOnError(SwitchConsumer<Throwable>(15, this))
            // onErrorComplete converts any error, after the doOnError logging, into normal
            // completion.
            val completable: Completable = keepActive.onErrorComplete()
            // the pending result is finished by the observer once the work completes
            completable.subscribe(DispatchRunnable2(pendingResult, 21, this))
        }
    }

    companion object {
        @JvmField
        val TAG = "3CXPhone.".plus(BootCompletedReceiver::class.java.simpleName)
    }

}
