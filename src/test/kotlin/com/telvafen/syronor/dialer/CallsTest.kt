package com.telvafen.syronor.dialer

import android.os.Looper
import android.telecom.TelecomManager
import app.call.SipCallManager
import app.call2.CallConnection
import app.call2.CallManager
import app.call2.TelephonyRegistrar
import app.desktop.AppComponent
import app.desktop.Provisioning
import app.desktop2.CallRequest
import com.telvafen.syronor.App
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import com.telvafen.vce.BizInterface
import com.telvafen.vce.CallState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Calls through the app's own component, Android's telecom (Robolectric's) and the SIP engine stand-in. */
@RunWith(RobolectricTestRunner::class)
class CallsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.componentHolder.getComponent() as AppComponent
    private val calls = component.telephonyProvider.get() as CallManager
    private val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun currentCalls(): List<CallConnection> = calls.calls.value ?: emptyList()

    /** A provisioned, active profile whose account stays registered (Keep-Active): the engine runs its line. */
    @Before
    fun registeredProfile() {
        val xml = "<TelvafenProvision><Extension>100</Extension><AuthID>100</AuthID><AuthPass>secret</AuthPass>" +
            "<PBXLocalAddr>127.0.0.1</PBXLocalAddr><PBXSipPort>5060</PBXSipPort></TelvafenProvision>"
        (component.networkMonitorProvider.get() as Provisioning).load(xml, true, null).subscribe()
        until("the active profile") { (component.profileRegistryProvider.get() as ProfileRegistry).activeProfile != null }
        (component.telephonyRegistrarProvider.get() as TelephonyRegistrar).enableRegistration(true).subscribe()
        val engine = (component.sipEngineProvider.get() as SipCallManager).vceEngine
        until("the registered line") { engine.runningLine != null && engine.registered }
    }

    @Test
    fun dialledNumberIsPlacedOnTheEngineAndHangingUpEndsIt() {
        (component.keypadVmProvider.get() as KeypadVmImpl).makeCall(CallRequest("102", "", false))
        until("the telecom request") { telecom.allOutgoingCalls.isNotEmpty() }
        telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
        until("the engine's call") { BizInterface.calls.any { it.callInfo.otherSIPIDNumber == "102" } }
        val call = currentCalls().single()
        assertEquals("102", call.callData.number)
        call.drop()
        val engineCall = BizInterface.calls.single { it.callInfo.otherSIPIDNumber == "102" }
        until("the call's end") { engineCall.state == CallState.ENDED && currentCalls().isEmpty() }
    }
}
