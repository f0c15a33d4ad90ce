/*
 * Sends a chat push through the app, then fires the posted notification's delete intent and checks
 * the notification is gone. An account is provisioned first from an inline account document whose
 * EXTGUID matches the push's inst value, and the test waits for that provisioning to emit before
 * starting the FCM service with the push. The posted notification's delete intent must target
 * SwipeChatsNotificationBroadcastReceiver, and after it is sent no notification is left under the
 * same id.
 */
package com.telvafen.syronor

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.desktop.AppComponent
import app.desktop.Provisioning
import com.google.firebase.messaging.FirebaseMessagingService
import com.telvafen.syronor.push.FcmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Swiping a chat notification away: its delete intent reaches the manifest's swipe receiver, which takes the chat's notification down. */
@RunWith(RobolectricTestRunner::class)
class SwipeChatsNotificationTest {
    /**
     * Twenty idles with a short sleep between give work on other threads about 200 ms to post back
     * to the main looper and be run.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    @Test
    fun swipedChatNotificationIsTakenDown() {
        val application = RuntimeEnvironment.getApplication() as App
        val component = application.componentHolder.getComponent() as AppComponent
        val notifications = shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var profile: Any? = null
        (component.networkMonitorProvider.get() as Provisioning).load(
            "<Account><EXTGUID>guid-100</EXTGUID><Extension>100</Extension><AuthID>100</AuthID>" +
                "<AuthPass>pw</AuthPass><AccountName>Swipe Test</AccountName></Account>", true, null
        ).subscribe({ profile = it }, { throw it })
        // Spins until the subscribe callback stores the emitted profile; there is no timeout, so a
        // provisioning that never emits hangs the test.
        while (profile == null) idle()
        val push = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        listOf("ver" to "1", "inst" to "guid-100", "msgid" to "7", "cnvid" to "5", "show" to "hello there", "callerid" to "201", "callername" to "Ann Lee")
            .forEach { (k, v) -> push.putExtra(k, v) }
        Robolectric.buildService(FcmService::class.java, push).create().startCommand(0, 1)
        idle()
        val posted = notifications.getNotification(15)!!
        // The shadow exposes the intent saved inside the PendingIntent, so its target component is
        // checked without sending it.
        val swipe = shadowOf(posted.deleteIntent).savedIntent
        assertEquals(SwipeChatsNotificationBroadcastReceiver::class.java.name, swipe.component!!.className)

        // Sending the delete intent does what the system does on a swipe; the receiver runs on the
        // main looper, so it is idled before the check.
        posted.deleteIntent.send()
        idle()
        assertNull(notifications.getNotification(15))
    }
}
