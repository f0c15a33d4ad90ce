package com.telvafen.myphone

import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.desktop.AppComponent
import app.desktop.Provisioning
import com.google.firebase.messaging.FirebaseMessagingService
import com.telvafen.syronor.App
import com.telvafen.syronor.push.FcmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The workers that pushes start, made by the App's worker factory. */
@RunWith(RobolectricTestRunner::class)
class PushWorkersTest {
    private val application = RuntimeEnvironment.getApplication() as App
    private val component = application.componentHolder.getComponent() as AppComponent

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun provision() {
        var profile: Any? = null
        (component.networkMonitorProvider.get() as Provisioning).load(
            "<TcxProvision><EXTGUID>guid-100</EXTGUID><Extension>100</Extension><AuthID>100</AuthID>" +
                "<AuthPass>pw</AuthPass></TcxProvision>", true, null
        ).subscribe({ profile = it }, { throw it })
        idleUntil { profile != null }
    }

    private fun subscriptionWork(): WorkInfo? =
        WorkManager.getInstance(application).getWorkInfosForUniqueWork("push_subscribe_once").get().firstOrNull()

    @Test
    fun newPushTokenRunsTheSubscriptionWorker() {
        provision()
        val intent = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "token-2")
        Robolectric.buildService(FcmService::class.java, intent).create().startCommand(0, 1)
        // The factory makes the worker; with no session yet its send fails and it asks to run again.
        idleUntil { (subscriptionWork()?.runAttemptCount ?: 0) >= 1 && subscriptionWork()?.state == WorkInfo.State.ENQUEUED }
        assertTrue(subscriptionWork()!!.tags.contains("job_name:push_subscribe_once"))
    }
}
