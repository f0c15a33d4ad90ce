package com.telvafen.syronor

import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import android.content.Context
import android.net.wifi.WifiManager
import app.call2.TelephonyRegistrar
import app.desktop.AppComponent
import app.settings.SharedPrefsStore
import com.telvafen.telephony.EventsReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

/** SipService while the line is registered: its wake and Wi-Fi locks, and its notification's log-off action. */
@RunWith(RobolectricTestRunner::class)
class SipServiceLocksTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.componentHolder.getComponent() as AppComponent

    private fun until(what: String, condition: () -> Boolean) = idleUntil(10_000, condition)

    @Test
    fun registeredLineHoldsTheLocksAndTheLogOffActionUnregistersAndReleasesThem() {
        LoggedInProgram.acceptLicence()
        // Outside the ringtone compatibility mode only registration or a call keeps the service.
        (component.sharedPrefsStoreProvider.get() as SharedPrefsStore).putBoolean("settings.ringtone.compatibility_mode", false).blockingAwait()
        registerLine(component)
        val registrar = component.telephonyRegistrarProvider.get() as TelephonyRegistrar

        // The host starts the service for the line's notification and hands it the program's start and stop intents.
        while (shadowOf(app).nextStoppedService != null) Unit  // stops sent before it ran
        val service = Robolectric.buildService(SipService::class.java).create()
        var startId = 0
        var stopped = false
        fun pump() {
            while (true) {
                val intent = shadowOf(app).nextStartedService ?: break
                if (intent.component?.className == SipService::class.java.name) service.withIntent(intent).startCommand(0, ++startId)
            }
            if (!stopped && shadowOf(app).nextStoppedService?.component?.className == SipService::class.java.name) {
                stopped = true
                service.destroy()
            }
        }
        val wifi = shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        until("the line's notification") {
            pump()
            shadowOf(service.get()).lastForegroundNotification?.actions?.singleOrNull()
                ?.let { shadowOf(it.actionIntent).savedIntent.action } == EventsReceiver.STOP_REGISTRATION_ACTION
        }
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertEquals(1, wifi.activeLockCount)

        // Log off: registration ends, the program stops the service, which lets go of its locks.
        val logOff = shadowOf(service.get()).lastForegroundNotification!!.actions.single().actionIntent
        app.sendBroadcast(shadowOf(logOff).savedIntent)
        until("registration turned off") { !registrar.registrationStates.blockingFirst() }
        until("the stopped service") { pump(); stopped }
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertEquals(0, wifi.activeLockCount)
    }
}
