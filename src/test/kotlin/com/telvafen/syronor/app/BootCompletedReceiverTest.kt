/*
 * Checks that a boot broadcast and a package-replaced broadcast each make the app reapply the
 * saved keep-active setting to the SIP engine. The first round, with the setting on, expects the
 * registrar registered and the engine's registration enabled; the second, with it off, expects the
 * engine's registration disabled.
 */
package com.telvafen.syronor.app

import android.content.Intent
import android.os.Looper
import app.call2.CallManager
import app.call.SipCallManager
import app.call2.TelephonyRegistrar
import app.desktop.AppComponent
import com.telvafen.syronor.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After boot or an app update the manifest's receiver restores the saved Keep-Active registration. */
@RunWith(RobolectricTestRunner::class)
class BootCompletedReceiverTest {
    @Test
    fun bootAndUpdateRestoreTheRegistration() {
        val app = RuntimeEnvironment.getApplication() as App
        val registrar = (app.componentHolder.getComponent() as AppComponent).telephonyRegistrarProvider.get() as TelephonyRegistrar
        val engine = ((registrar.telephony as CallManager).core as SipCallManager).vceEngine
        // blockingAwait stores the setting before the broadcast, and the main looper is idled
        // after each broadcast so the receiver has run before the asserts read the engine.
        registrar.settingsService.setBoolean("settings.telephony.keep_active", true).blockingAwait()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(registrar.registered)
        assertEquals(true, engine.registrationEnabled.value)
        registrar.settingsService.setBoolean("settings.telephony.keep_active", false).blockingAwait()
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, engine.registrationEnabled.value)
    }
}
