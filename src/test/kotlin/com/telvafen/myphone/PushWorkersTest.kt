package com.telvafen.myphone

import android.content.Intent
import android.os.Looper
import app.desktop.AppComponent
import app.desktop.Provisioning
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.telvafen.syronor.App
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.push.FcmService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phoneserver.PhoneServer

/** The workers that pushes start, made by the App's worker factory, against the phone-system stand-in. */
@RunWith(RobolectricTestRunner::class)
class PushWorkersTest {
    private val server = PhoneServer.startNew()
    private val application = RuntimeEnvironment.getApplication() as App
    private val component = application.componentHolder.getComponent() as AppComponent

    @After
    fun stop() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The stand-in's account provisioned as the active profile, with the launcher open. */
    private fun signIn() {
        var profile: Any? = null
        (component.networkMonitorProvider.get() as Provisioning).load(
            "<TcxProvision><EXTGUID>guid-100</EXTGUID><Extension>${PhoneServer.TEST_EXTENSION}</Extension>" +
                "<AuthID>${PhoneServer.TEST_EXTENSION}</AuthID><AuthPass>${PhoneServer.TEST_PASSWORD}</AuthPass>" +
                "<PBXPublicAddr>127.0.0.1</PBXPublicAddr><MyPhoneServerPublicSSLAddr>${server.baseUrl()}</MyPhoneServerPublicSSLAddr></TcxProvision>",
            true, null
        ).subscribe({ profile = it }, { throw it })
        idleUntil { profile != null }
        Robolectric.buildActivity(DesktopFragmented::class.java).setup()
    }

    @Test
    fun subscriptionPushSendsThePushSubscriptionThroughItsWorker() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        signIn()
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("ver", "1").putExtra("inst", "guid-100")
        Robolectric.buildService(FcmService::class.java, intent).create().startCommand(0, 1)
        idleUntil { server.state.pushSubscriptions.containsKey("guid-100") }
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(token, server.state.pushSubscriptions["guid-100"]!!.destinationAddress)
    }
}
