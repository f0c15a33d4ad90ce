package app.telephony

import android.content.Intent
import android.os.Looper
import android.telecom.TelecomManager
import app.call.SipCallManager
import app.call2.CallManager
import app.call2.TelephonyRegistrar
import app.desktop.Profile
import app.desktop.Provisioning
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.google.firebase.messaging.FirebaseMessagingService
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.push.FcmService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Codecs and audio quality (no screen of their own): the engine's line takes the active profile's
 * enabled codecs in their stored order (provisioned, then as the codecs list stores them, one
 * switched off), and the account's quality settings (the 300 s ringing timeout) hold a ringing call.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class EngineLineConfigTest {
    @Test
    fun lineTakesTheProfilesEnabledCodecsAndARingingCallFollowsTheQualityConfig() {
        val component = LoggedInProgram.component()
        LoggedInProgram.enableTelecom()
        var profile: Profile? = null
        (component.networkMonitorProvider.get() as Provisioning).load("<Account><EXTGUID>guid-100</EXTGUID><Extension>100</Extension>" +
            "<AuthID>100</AuthID><AuthPass>pw</AuthPass><PBXLocalAddr>127.0.0.1</PBXLocalAddr>" +
            "<Codecs><Codec>G722/16000/1</Codec><Codec>PCMU/8000/1</Codec></Codecs></Account>", true, null).subscribe({ profile = it as Profile }, { throw it })
        idleUntil { profile != null }
        (component.telephonyRegistrarProvider.get() as TelephonyRegistrar).enableRegistration(true).subscribe()
        val engine = (component.sipEngineProvider.get() as SipCallManager).vceEngine
        fun codecs() = engine.runningLine?.takeIf { engine.registered }?.line?.configuration?.codecs?.toList()
        idleUntil { codecs() != null }
        assertEquals(listOf("G722/16000/1", "PCMU/8000/1"), codecs())

        // The stored list as the codecs list keeps it (id,enabled in the user's order): the line follows the profile's change.
        profile!!.edit { putString("account.codecs", "PCMU/8000/1,true;opus/48000/2,false;G722/16000/1,true") }
        (component.profileRegistryProvider.get() as ProfileRegistry).notifyProfileChanged(profile!!)
        idleUntil { codecs() == listOf("PCMU/8000/1", "G722/16000/1") }

        // A "call start" push rings a held call; it rings for the account's 300 s, not the core's own 30 s.
        val push = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        mapOf("ver" to "1", "inst" to "guid-100", "reason" to "0", "replaces" to "held-7@127.0.0.1;from-tag=f1;to-tag=t1", "callerid" to "201")
            .forEach { (k, v) -> push.putExtra(k, v) }
        Robolectric.buildService(FcmService::class.java, push).create().startCommand(0, 1)
        val telecom = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelecomManager::class.java))
        idleUntil { telecom.allIncomingCalls.isNotEmpty() }
        telecom.allowIncomingCall(telecom.onlyIncomingCall)
        val calls = component.telephonyProvider.get() as CallManager
        idleUntil { calls.calls.value.orEmpty().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(290))
        assertEquals(1, calls.calls.value.orEmpty().size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        idleUntil { calls.calls.value.orEmpty().isEmpty() }
    }
}
