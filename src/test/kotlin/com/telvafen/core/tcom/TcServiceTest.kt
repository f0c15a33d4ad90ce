/*
 * Provisions a profile from an inline provisioning document, registers the SIP line and then
 * drives calls through Telecom, with Robolectric's Telecom shadow standing in for the system. The
 * first test switches the call-log setting on and waits for the single self-managed phone account
 * to report LOG_SELF_MANAGED_CALLS as true. It then checks that an outgoing call lands on that
 * account and is served by TcService. After switching the setting off, it checks that an incoming
 * call's connection carries the caller's number and name. Both tests end a ringing call through
 * Telecom's reject and wait for the engine and the app to drop it.
 */
package com.telvafen.core.tcom

import app.session.LoggedInProgram.Companion.idleUntil
import android.os.Looper
import android.telecom.Connection
import android.telecom.TelecomManager
import app.call.SipCallManager
import app.call2.CallConnection
import app.call2.CallManager
import app.call2.TelephonyRegistrar
import app.desktop.AppComponent
import app.desktop.Provisioning
import app.desktop2.CallRequest
import app.settings.SharedPrefsStore
import com.telvafen.syronor.App
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import com.telvafen.vce.BizInterface
import com.telvafen.vce.CallState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** TcService, the app's ConnectionService, behind the self-managed phone account that TelecomAccountManager registers. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class TcServiceTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.componentHolder.getComponent() as AppComponent
    private val telecomManager = app.getSystemService(TelecomManager::class.java)!!
    /**
     * The shadow records the call requests the app makes to Telecom and lets the test allow them,
     * which makes TcService create the Connection.
     */
    private val telecom = shadowOf(telecomManager)

    private fun until(what: String, condition: () -> Boolean) = idleUntil(10_000, condition)

    /**
     * A null list reads as empty, so the isEmpty waits below can succeed.
     */
    private fun calls(): List<CallConnection> = (component.telephonyProvider.get() as CallManager).calls.value ?: emptyList()

    /** Whether the app's phone account has Telecom put its calls in the system call log (null: no account). */
    private fun logsCalls(): Boolean? = telecomManager.selfManagedPhoneAccounts.singleOrNull()
        ?.let { telecomManager.getPhoneAccount(it).extras.getBoolean("android.telecom.extra.LOG_SELF_MANAGED_CALLS") }

    /**
     * blockingAwait makes the setting's write finish before the test starts waiting for the
     * account to change.
     */
    private fun setCallLogOption(on: Boolean) =
        (component.sharedPrefsStoreProvider.get() as SharedPrefsStore).putBoolean("settings.fill_native_call_log", on).blockingAwait()

    @Test
    fun theAccountFollowsTheCallLogOptionAndTcServiceMakesTheCallsConnections() {
        // Grants every permission the manifest requests, so calling and Telecom paths do not stop
        // at permission checks.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, 4096).requestedPermissions!!)
        val xml = "<TelvafenProvision><EXTGUID>guid-100</EXTGUID><Extension>100</Extension><AuthID>100</AuthID><AuthPass>secret</AuthPass>" +
            "<PBXLocalAddr>127.0.0.1</PBXLocalAddr></TelvafenProvision>"
        (component.networkMonitorProvider.get() as Provisioning).load(xml, true, null).subscribe()
        // Registration is only enabled once the provisioned profile is active.
        until("the active profile") { (component.profileRegistryProvider.get() as ProfileRegistry).activeProfile != null }
        (component.telephonyRegistrarProvider.get() as TelephonyRegistrar).enableRegistration(true).subscribe()
        val engine = (component.sipEngineProvider.get() as SipCallManager).vceEngine
        // Calls are placed only after the engine has a running line that is registered.
        until("the registered line") { engine.runningLine != null && engine.registered }

        // The call log option on: the account is registered (again) so that Telecom logs its calls.
        setCallLogOption(true)
        // The account counts as re-registered only when its extras carry the flag as true; null
        // (no account) keeps the wait going.
        until("the account that logs calls") { logsCalls() == true }
        (component.keypadVmProvider.get() as KeypadVmImpl).makeCall(CallRequest("102", "", false))
        until("the telecom request") { telecom.allOutgoingCalls.isNotEmpty() }
        // onlyOutgoingCall expects exactly one request, so a duplicate request from makeCall fails
        // here.
        val outgoing = telecom.onlyOutgoingCall
        assertEquals(telecomManager.selfManagedPhoneAccounts.single(), outgoing.phoneAccount)
        assertEquals(TcService::class.java.name, outgoing.phoneAccount.componentName.className)
        // The returned Connection is the one TcService made; the !! fails the test if the service
        // declined to make one.
        val placed = telecom.allowOutgoingCall(outgoing)!!
        // For tel:102 the scheme-specific part is "102", the number typed on the keypad.
        assertEquals("102", placed.address.schemeSpecificPart)
        until("the engine's call") { BizInterface.calls.any { it.callInfo.otherSIPIDNumber == "102" } }
        calls().single().drop()
        // Both sides must finish: the app's list must empty and the Telecom connection must reach
        // STATE_DISCONNECTED.
        until("the call's end") { calls().isEmpty() && placed.state == Connection.STATE_DISCONNECTED }

        // Off: the account is registered again without it; the incoming call's connection carries the caller.
        setCallLogOption(false)
        until("the account that keeps calls out of the log") { logsCalls() == false }
        // The engine raises an incoming call from 103 named Bob; its handle is kept so the test
        // can read its state after the reject.
        val engineCall = BizInterface.receiveCall("103", "Bob")!!
        until("the telecom request") { telecom.allIncomingCalls.isNotEmpty() }
        val ringing = telecom.allowIncomingCall(telecom.onlyIncomingCall)!!
        assertEquals("103", ringing.address.schemeSpecificPart)
        assertEquals("Bob", ringing.callerDisplayName)
        until("the ringing call") { calls().isNotEmpty() }
        // Telecom's reject (a watch or car, say) ends the engine's call.
        ringing.onReject()
        // The reject counts only if it reaches the engine (ENDED) and also clears the app's call
        // list.
        until("the rejected call") { engineCall.state == CallState.ENDED && calls().isEmpty() }
    }

    @Test
    fun aRejectWithAReasonEndsTheRingingCall() {
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, 4096).requestedPermissions!!)
        // Only the line is registered here, with no call-log switching, so the reject path is
        // tested alone.
        com.telvafen.syronor.registerLine(component)
        val engineCall = BizInterface.receiveCall("103", "Bob")!!
        until("the telecom request") { telecom.allIncomingCalls.isNotEmpty() }
        val ringing = telecom.allowIncomingCall(telecom.onlyIncomingCall)!!
        until("the ringing call") { calls().isNotEmpty() }
        // A watch or car declines the call, and Telecom hands on its reason.
        ringing.onReject(android.telecom.Call.REJECT_REASON_DECLINED)
        until("the rejected call") { engineCall.state == CallState.ENDED && calls().isEmpty() }
    }
}
