package com.telvafen.myphone

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.session.LoggedInProgram
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.telvafen.syronor.App
import com.telvafen.syronor.push.FcmService
import com.telvafen.syronor.push.FirebaseIDService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The workers (push subscription, chat reply), made by the App's worker factory, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val application = RuntimeEnvironment.getApplication() as App
    private val program = LoggedInProgram.start()

    @After
    fun stop() = program.stop()

    @Test
    fun newPushTokenSendsThePushSubscriptionThroughItsWorker() {
        val intent = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "token-2")
        // The service is created and handed the intent through onStartCommand, as the system would
        // do on a token change.
        Robolectric.buildService(FcmService::class.java, intent).create().startCommand(0, 1)
        val instance = program.profile.guid
        LoggedInProgram.idleUntil { program.server.state.pushSubscriptions.containsKey(instance) }
        // The subscription must carry the token that FirebaseMessaging reports for this install.
        assertEquals(FirebaseMessaging.getInstance().token.result, program.server.state.pushSubscriptions[instance]!!.destinationAddress)
        // The older token service of the manifest hands its refresh to the same subscription.
        synchronized(program.server.state) { program.server.state.pushSubscriptions.clear() }
        // The subscription was cleared first, so this wait can only pass if the refresh sends it
        // again.
        Robolectric.buildService(FirebaseIDService::class.java, Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 2)
        LoggedInProgram.idleUntil { program.server.state.pushSubscriptions.containsKey(instance) }
    }

    @Test
    fun replyFromTheChatNotificationIsSentByTheReplyWorker() {
        val messageId = program.server.receiveChatMessage("101", "are you coming?")
        val conversation = program.server.state.conversations.values.single()
        // The server's push of that message posts the chat notification; its reply action is used.
        val push = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("ver", "1").putExtra("inst", program.profile.guid)
            .putExtra("msgid", "$messageId").putExtra("cnvid", "${conversation.id}").putExtra("show", "are you coming?").putExtra("callerid", "101")
        // The extras describe the message just received, so the notification is posted for that
        // conversation.
        Robolectric.buildService(FcmService::class.java, push).create().startCommand(0, 1)
        val notifications = shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification is looked up by the conversation id plus 10.
        LoggedInProgram.idleUntil { notifications.getNotification(conversation.id + 10) != null }
        // savedIntent is the Intent wrapped in the reply action's PendingIntent; the test fills in
        // and sends that Intent itself.
        val reply = shadowOf(notifications.getNotification(conversation.id + 10).actions.single().actionIntent).savedIntent
        // The key "reply_text" must match the key the reply action reads, or the reply is empty.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("reply_text").build()), reply,
            Bundle().apply { putCharSequence("reply_text", "on my way") })
        application.sendBroadcast(reply)
        LoggedInProgram.idleUntil { conversation.messages.any { it.text == "on my way" } }
    }
}
