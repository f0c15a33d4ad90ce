package com.telvafen.syronor

import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import android.app.Notification
import android.content.Intent
import app.settings.SharedPrefsStore
import android.telecom.TelecomManager
import app.call2.CallManager
import app.desktop.AppComponent
import com.telvafen.vce.BizInterface
import com.telvafen.vce.CallState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import androidx.core.app.NotificationCompat
import com.telvafen.telephony.EventsReceiver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The call notifications that SipService keeps in the foreground, as the program starts it for them. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class SipServiceTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.componentHolder.getComponent() as AppComponent

    private fun until(what: String, condition: () -> Boolean) = idleUntil(10_000, condition)

    private fun calls() = (component.telephonyProvider.get() as CallManager).calls.value ?: emptyList()

    @Test
    fun incomingCallPostsTheRingingNotificationAndAnsweringTurnsItOngoing() {
        // The licence is accepted on the wizard's first page (the launcher takes intents only behind it).
        LoggedInProgram.acceptLicence()
        registerLine(component)
        LoggedInProgram.enableTelecom()
        (component.sharedPrefsStoreProvider.get() as SharedPrefsStore).putBoolean("settings.show_wizard", false).blockingAwait()
        val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))

        val engineCall = BizInterface.receiveCall("103", "Bob")!!
        until("the telecom request") { telecom.allIncomingCalls.isNotEmpty() }
        telecom.allowIncomingCall(telecom.onlyIncomingCall)
        // The service gets the start intents the program sends it, as the host hands them on.
        val service = Robolectric.buildService(SipService::class.java).create()
        var startId = 0
        fun foreground(): Notification? {
            while (true) {
                val intent = shadowOf(app).nextStartedService ?: break
                if (intent.component?.className == SipService::class.java.name) service.withIntent(intent).startCommand(0, ++startId)
            }
            return shadowOf(service.get()).lastForegroundNotification
        }
        until("the ringing notification") { foreground()?.extras?.getString(Notification.EXTRA_TITLE) == "Bob" }
        val ringing = foreground()!!
        assertEquals(NotificationCompat.CATEGORY_CALL, ringing.category)
        assertNotNull(ringing.fullScreenIntent)
        val (answer, decline) = ringing.actions.map { shadowOf(it.actionIntent).savedIntent }
        assertEquals(EventsReceiver.DROP_CALL_ACTION, decline.action)
        assertEquals(EventsReceiver::class.java.name, decline.component!!.className)
        assertEquals(calls().single().callData.uuid, decline.getStringExtra(EventsReceiver.EXTRA_CALL_ID))
        // The answer action opens the launcher, which answers the call.
        assertEquals(DesktopFragmented::class.java.name, answer.component!!.className)
        Robolectric.buildActivity(DesktopFragmented::class.java, answer).setup()
        until("the answered call") { engineCall.state == CallState.ESTABLISHED }
        until("the ongoing-call notification") { foreground()!!.actions.size == 1 }
        val ongoing = foreground()!!
        assertEquals("Bob", ongoing.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(ongoing.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER))
        assertFalse(shadowOf(service.get()).isForegroundStopped)
        assertEquals(2, shadowOf(service.get()).lastForegroundNotificationId)
        // Its hang-up action ends the call; the service keeps the registered line's own notification.
        app.sendBroadcast(shadowOf(ongoing.actions.single().actionIntent).savedIntent)
        until("the call's end") { engineCall.state == CallState.ENDED }
        until("the line's notification") { foreground()!!.actions.singleOrNull()?.let { shadowOf(it.actionIntent).savedIntent.action } == EventsReceiver.STOP_REGISTRATION_ACTION }
    }
}
