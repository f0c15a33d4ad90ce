/*
 * Hands push messages to FcmService the way the messaging framework delivers them and checks what
 * the service posts. Most tests first provision a profile whose guid is guid-100. They then start
 * a fresh service with an Intent that carries the message fields as string extras, and idle the
 * main looper repeatedly while the work moves between threads. Posted notifications are read back
 * by id through the shadow NotificationManager. Other tests cover sign-out clearing notifications,
 * a push that rings through Telecom, and retrying the push token after an offline start using
 * OfflineConnectivityManager with a TestScheduler.
 */
package com.telvafen.syronor.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.desktop.AppComponent
import app.desktop.Profile
import app.desktop.Provisioning
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import app.push.PushTokenSource
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowConnectivityManager
import com.telvafen.syronor.App
import com.telvafen.syronor.ChatFastReplyReceiver
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SwipeMissedCallsNotificationBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import app.call.SipCallManager
import app.call2.CallManager
import app.call2.TelephonyRegistrar
import app.session.LoggedInProgram
import android.telecom.TelecomManager
import com.telvafen.syronor.dialer.CurrentCallViewModel
import com.telvafen.vce.BizInterface
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A phone with no network until [online] is set: its ConnectivityManager has no active network. */
@Implements(ConnectivityManager::class)
class OfflineConnectivityManager : ShadowConnectivityManager() {
    /**
     * Reports no active network while online is false and defers to Robolectric's shadow
     * otherwise, so connectivity checks see the phone come online as soon as the flag flips.
     */
    @Implementation
    override fun getActiveNetwork(): Network? = if (online) super.getActiveNetwork() else null

    companion object {
        /**
         * Kept in the companion, so every instance reads the one flag; the token test sets it
         * false before the app starts fetching and true when the network should appear.
         */
        @JvmStatic var online = false
    }
}

/** A push message handed to the manifest's push service, as Firebase delivers it, and what it posts. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class FcmServiceTest {
    /**
     * Lazy, so the application is first touched inside a test body; this matters for the token
     * test, where LazyApplication loads the application on demand.
     */
    private val application by lazy { RuntimeEnvironment.getApplication() as App }
    private val component by lazy { application.componentHolder.getComponent() as AppComponent }
    private val notifications by lazy { shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) }

    /**
     * Runs the tasks queued on the main looper but does not wait for background threads, which is
     * why callers pair it with short sleeps.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The active profile, made as a provisioning document is loaded; its extension guid is guid-100. */
    private fun provision(): Profile {
        // The success callback may arrive later or on another thread, so the loop below keeps
        // running main-looper work and sleeping until profile is set.
        var profile: Any? = null
        (component.networkMonitorProvider.get() as Provisioning).load(
            "<Account><EXTGUID>guid-100</EXTGUID><Extension>100</Extension><AuthID>100</AuthID>" +
                "<AuthPass>pw</AuthPass><AccountName>Push Test</AccountName></Account>", true, null
        ).subscribe({ profile = it }, { throw it })
        while (profile == null) { idle(); Thread.sleep(5) }
        return profile as Profile
    }

    /**
     * Each pair becomes a string extra on an intent with the messaging event action, which is the
     * form in which the service receives a push.
     */
    private fun push(vararg data: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        // A new service instance is created and started for every push, with no start flags and
        // start id 1.
        Robolectric.buildService(FcmService::class.java, intent).create().startCommand(0, 1)
        // The notification steps hop through the io and main threads.
        repeat(20) { idle(); Thread.sleep(10) }
    }

    /**
     * A version-1 missed-call push for guid-100 that counts one call; at is passed as-is, so the
     * service receives the exact string the test gives.
     */
    private fun missedCall(at: String, from: String, name: String) =
        push("ver" to "1", "inst" to "guid-100", "missedat" to at, "callerid" to from, "callername" to name, "misscnt" to "1")

    @Test
    fun missedCallPushPostsTheMissedCallNotification() {
        provision()
        missedCall("20261215101500", "201", "Ann Lee")
        // Missed calls are posted under notification id 3, the same id every missed-call test
        // below reads.
        val n = notifications.getNotification(3)
        assertEquals("Ann Lee", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(NotificationCompat.CATEGORY_MISSED_CALL, n.category)
        // Swiping it away tells the missed-calls swipe receiver.
        assertEquals(SwipeMissedCallsNotificationBroadcastReceiver::class.java.name,
            shadowOf(n.deleteIntent).savedIntent.component!!.className)
    }

    @Test
    fun chatPushPostsTheChatNotificationWithAReplyAction() {
        provision()
        push("ver" to "1", "inst" to "guid-100", "msgid" to "7", "cnvid" to "5", "show" to "hello there", "callerid" to "201", "callername" to "Ann Lee")
        val n = notifications.getNotification(15)
        assertEquals("Ann Lee", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("hello there", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // single() also checks that the reply is the notification's only action, and its only
        // remote input is keyed reply_text.
        val reply = n.actions.single()
        assertEquals("reply_text", reply.remoteInputs.single().resultKey)
        val replyIntent = shadowOf(reply.actionIntent).savedIntent
        assertEquals(ChatFastReplyReceiver::class.java.name, replyIntent.component!!.className)
        assertEquals("myphone://chat/5#7", replyIntent.dataString)
        // The chats' group summary stands beside it.
        assertNotNull(notifications.getNotification(10))
    }

    @Test
    fun pushesForNoProfileHereOrUnreadableOnesPostNothing() {
        provision()
        // Three pushes that must each be dropped: an inst that matches no profile, one without
        // ver, and one whose missedat is not in the form the other tests use.
        push("ver" to "1", "inst" to "other-guid", "missedat" to "20261215111500", "callerid" to "202")
        push("inst" to "guid-100", "missedat" to "20261215111500", "callerid" to "202")
        push("ver" to "1", "inst" to "guid-100", "missedat" to "15.12.2026", "callerid" to "202")
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun missedCallsCountPerCallerNewestFirstAndOlderOnesAreSkipped() {
        provision()
        // Four calls: 201, then 202, then 201 again, each later than the one before, then 203
        // timed before all of them. The count comes out 3 and the title names the newest caller.
        // The text lists each caller once, newest first, and the earlier 203 call is left out.
        missedCall("20261215101500", "201", "Ann Lee")
        missedCall("20261215102000", "202", "Bob Roe")
        missedCall("20261215102500", "201", "Ann Lee")
        missedCall("20261215090000", "203", "Old Call")
        val n = notifications.getNotification(3)
        assertEquals(3, n.number)
        assertEquals("Ann Lee", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ann Lee, Bob Roe", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    /** Swiping the missed-calls notification away (its delete intent) drops the calls it held: the next missed call counts alone. */
    @Test
    fun swipingTheMissedCallsNotificationAwayStartsItsCountAfresh() {
        provision()
        missedCall("20261215101500", "201", "Ann Lee")
        missedCall("20261215102000", "202", "Bob Roe")
        // Sending the delete intent by hand does what the system does on a swipe; idle lets the
        // receiver run before the checks.
        application.sendBroadcast(shadowOf(notifications.getNotification(3).deleteIntent).savedIntent)
        idle()
        assertNull(notifications.getNotification(3))
        missedCall("20261215102500", "203", "Cy Doe")
        val n = notifications.getNotification(3)
        // After the swipe, the new call is counted alone: number 1, with only its own caller in
        // the text.
        assertEquals(1, n.number)
        assertEquals("Cy Doe", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun signingOutTakesChatAndMissedCallNotificationsAway() {
        val profile = provision()
        missedCall("20261215101500", "201", "Ann Lee")
        push("ver" to "1", "inst" to "guid-100", "msgid" to "7", "cnvid" to "5", "show" to "hello", "callerid" to "201")
        // Three notifications: the missed call (id 3), the chat message (id 15) and the chats'
        // group summary (id 10).
        assertEquals(3, notifications.allNotifications.size)
        (component.profileRegistryProvider.get() as ProfileRegistry).deactivateProfile(profile)
        // deactivateProfile stands for signing out, and the idles give its notification clearing
        // time to run.
        repeat(5) { idle(); Thread.sleep(10) }
        assertNull(notifications.getNotification(3))
        assertNull(notifications.getNotification(15))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** A "call start" push rings as an incoming call; answering it picks up the call the server holds, by its Replaces value. */
    @Test
    fun callStartPushRingsAndAnsweringPicksTheHeldCallUp() {
        // Turns on the telecom path, so the ringing call below appears as an incoming call in the
        // shadow TelecomManager.
        LoggedInProgram.enableTelecom()
        (component.networkMonitorProvider.get() as Provisioning).load("<Account><EXTGUID>guid-100</EXTGUID><Extension>100</Extension>" +
            "<AuthID>100</AuthID><AuthPass>pw</AuthPass><PBXLocalAddr>127.0.0.1</PBXLocalAddr></Account>", true, null).subscribe()
        // This profile also carries a local server address; the test waits for provisioning to
        // make it active before registration is enabled.
        LoggedInProgram.idleUntil { (component.profileRegistryProvider.get() as ProfileRegistry).activeProfile != null }
        (component.telephonyRegistrarProvider.get() as TelephonyRegistrar).enableRegistration(true).subscribe()
        val engine = (component.sipEngineProvider.get() as SipCallManager).vceEngine
        // The push is sent only after the engine has a running line and is registered, so the call
        // it announces can be picked up.
        LoggedInProgram.idleUntil { engine.runningLine != null && engine.registered }
        // Unlike the other pushes, this one carries a replaces value instead of missedat or msgid,
        // and the answered call must carry exactly that value.
        push("ver" to "1", "inst" to "guid-100", "reason" to "0", "replaces" to "held-7@127.0.0.1;from-tag=f1;to-tag=t1", "callerid" to "201", "callername" to "Ann Lee")
        val telecom = shadowOf(application.getSystemService(TelecomManager::class.java))
        LoggedInProgram.idleUntil { telecom.allIncomingCalls.isNotEmpty() }
        // Accepting the only incoming call in the shadow TelecomManager stands for the user
        // answering at the system level.
        telecom.allowIncomingCall(telecom.onlyIncomingCall)
        val calls = component.telephonyProvider.get() as CallManager
        LoggedInProgram.idleUntil { calls.calls.value.orEmpty().isNotEmpty() }
        val call = calls.calls.value!!.single()
        assertEquals("201", call.callData.number)
        // At this point no engine call to 201 exists yet, so accepting through Telecom alone has
        // not picked up the held call.
        assertTrue(BizInterface.calls.none { it.callInfo.otherSIPIDNumber == "201" })
        // Answered as the incoming calls screen answers: the call becomes the current one.
        (component.dialerCallStarterProvider.get() as CurrentCallViewModel).setCurrentCall(call)
        // Once setCurrentCall runs, the engine must hold a call to 201 that carries exactly the
        // pushed replaces value.
        LoggedInProgram.idleUntil { BizInterface.calls.any { it.callInfo.otherSIPIDNumber == "201" && it.replaces == "held-7@127.0.0.1;from-tag=f1;to-tag=t1" } }
    }

    /**
     * The app starts with no network, so the push token fetch fails; once the phone is online, the
     * fetch tried again after the retry wait (5 minutes) gets the token.
     */
    @Test
    @LazyApplication(LazyLoad.ON)
    @org.robolectric.annotation.Config(shadows = [OfflineConnectivityManager::class])
    fun aFailedFirstPushTokenFetchIsTriedAgainOnceOnline() {
        // The TestScheduler takes over computation scheduling, so the five-minute retry wait is
        // skipped by advancing its clock instead of sleeping.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // The flag is shared and static, so it is set false here before anything reads the network
        // state.
        OfflineConnectivityManager.online = false
        try {
            // Subscribing starts the first fetch while the handler still returns the test clock,
            // so any timer created at that point is scheduled on it; the handler is cleared right
            // after, so later work uses the real scheduler.
            val tokens = (component.pushTokenSourceProvider.get() as PushTokenSource).tokenStream.test()
            RxJavaPlugins.setComputationSchedulerHandler(null)
            // While offline, the first fetch has produced no token.
            tokens.assertNoValues()
            OfflineConnectivityManager.online = true
            // Advancing five minutes fires the retry, and this time a network is available.
            clock.advanceTimeBy(5, TimeUnit.MINUTES)
            LoggedInProgram.idleUntil { tokens.values().isNotEmpty() }
            // The emitted token must equal the one the messaging library itself reports.
            assertEquals(FirebaseMessaging.getInstance().token.result, tokens.values().single())
        } finally {
            // Cleared again in finally, so the real computation scheduler is restored even when an
            // assertion above fails.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    /** A push that names no event only asks for the push subscription to be sent to the server again. */
    @Test
    fun subscriptionPushSendsThePushSubscriptionAgain() {
        // Starts a signed-in program with its own server instead of calling provision(), because
        // the push subscription is recorded in that server's state.
        val program = LoggedInProgram.start()
        try {
            val subscriptions = program.server.state.pushSubscriptions
            val instance = program.profile.guid
            LoggedInProgram.idleUntil { subscriptions.containsKey(instance) }
            // Cleared while holding the state object's monitor, so the clear does not interleave
            // with other code that synchronizes on the same object.
            synchronized(program.server.state) { subscriptions.clear() }
            // A push carrying only ver and inst; the test then waits for a subscription to
            // reappear under the same guid.
            push("ver" to "1", "inst" to instance)
            LoggedInProgram.idleUntil { subscriptions.containsKey(instance) }
        } finally {
            program.stop()
        }
    }
}
