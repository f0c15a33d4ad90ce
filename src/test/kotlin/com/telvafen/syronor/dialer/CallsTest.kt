package com.telvafen.syronor.dialer

import app.session.LoggedInProgram.Companion.enableTelecom
import app.session.LoggedInProgram.Companion.idleUntil
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import app.call.CallData
import app.call.CallDirection
import app.call2.AlertMode
import app.call2.CallPhase
import com.telvafen.widget.UserImageData
import app.call.SipCallManager
import app.call2.CallConnection
import app.call2.CallManager
import android.view.View
import app.call2.CallState2
import app.desktop.AppComponent
import app.desktop.Provisioning
import app.desktop2.CallRequest
import com.telvafen.syronor.App
import com.telvafen.syronor.R
import com.telvafen.syronor.registerLine
import com.telvafen.syronor.tap
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import com.telvafen.syronor.incomingcalls.IncomingCallsActivity
import com.telvafen.vce.BizInterface
import com.telvafen.vce.Call
import com.telvafen.vce.CallState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Optional

/** Calls through the app's own component, Android's telecom (Robolectric's) and the SIP engine stand-in. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class CallsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.componentHolder.getComponent() as AppComponent
    private val calls = component.telephonyProvider.get() as CallManager
    private val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))

    private fun until(what: String, condition: () -> Boolean) = idleUntil(10_000, condition)

    private fun currentCalls(): List<CallConnection> = calls.calls.value ?: emptyList()

    /** A provisioned, active profile whose account stays registered (Keep-Active): the engine runs its line; telecom is enabled. */
    @Before
    fun registeredProfile() {
        registerLine(component)
        enableTelecom()
    }

    /** A call from [number] that telecom let in: it rings in the call list. */
    private fun ringingCall(number: String, name: String = ""): Call {
        val engineCall = BizInterface.receiveCall(number, name)!!
        until("the telecom request") { telecom.allIncomingCalls.isNotEmpty() }
        telecom.allowIncomingCall(telecom.onlyIncomingCall)
        until("the ringing call") { currentCalls().isNotEmpty() }
        return engineCall
    }

    /** The ringing call answered as the incoming calls screen answers it: it becomes the current one. */
    private fun answered(): CallConnection {
        val call = currentCalls().single()
        (component.dialerCallStarterProvider.get() as CurrentCallViewModel).setCurrentCall(call)
        until("the answered call") { call.overrideState == CallState2.ACTIVE }
        return call
    }

    private fun allowOutgoingCall() {
        until("the telecom request") { telecom.allOutgoingCalls.isNotEmpty() }
        telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
    }

    @Test
    fun dialledNumberIsPlacedOnTheEngineAndHangingUpEndsIt() {
        (component.keypadVmProvider.get() as KeypadVmImpl).makeCall(CallRequest("102", "", false))
        allowOutgoingCall()
        until("the engine's call") { BizInterface.calls.any { it.callInfo.otherSIPIDNumber == "102" } }
        val call = currentCalls().single()
        assertEquals("102", call.callData.number)
        // The current call goes to the audio router's store, whose telecom state the routes follow.
        val currentCallStore = (component.audioRouteStateProvider.get() as app.call2.AudioRouter).store.relay
        until("the current call in the audio router") { currentCallStore.value == Optional.of(call) }
        call.drop()
        val engineCall = BizInterface.calls.single { it.callInfo.otherSIPIDNumber == "102" }
        until("the call's end") { engineCall.state == CallState.ENDED && currentCalls().isEmpty() }
        until("no current call in the audio router") { currentCallStore.value == Optional.empty<Any>() }
    }

    @Test
    fun incomingCallRingsOnTheIncomingCallsScreenAndAnsweringMakesItActive() {
        // Robolectric's media player plays a sound it is told the length of: the app's ringtone.
        val ringtone = android.net.Uri.parse("android.resource://${app.packageName}/raw/blackberry")
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app, ringtone),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0))
        val engineCall = ringingCall("103", "Bob")
        val ringer = component.ringerProvider.get() as app.desktop.Ringer
        until("the ringtone") { ringer.playing }
        val screen = Robolectric.buildActivity(IncomingCallsActivity::class.java).setup().get()
        until("the ringing call on the screen") { screen.binding.activityHeader.childCount == 1 }
        val row = screen.binding.activityHeader.getChildAt(0)!!
        // The row shows the caller's picture (its view injected with the picture service) and number.
        fun texts(view: View): List<String> = when (view) {
            is android.widget.TextView -> listOf(view.text.toString())
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue(texts(row).toString(), "103" in texts(row))
        tap(row.findViewById<View>(R.id.headerLayout)!!)
        until("the answered call") { engineCall.state == CallState.ESTABLISHED && currentCalls().single().overrideState == CallState2.ACTIVE }
        until("the ringtone's end") { !ringer.playing }
    }

    /** The phone account turned off in the system's settings leaves telecom not ready: an incoming call is turned away busy, never reaching telecom or the call list. */
    @Test
    fun incomingCallWhileThePhoneAccountIsOffIsTurnedAway() {
        // The call log option registers the account; the user then turns it off.
        (component.sharedPrefsStoreProvider.get() as app.settings.SharedPrefsStore).putBoolean("settings.fill_native_call_log", true).blockingAwait()
        val telecomManager = app.getSystemService(TelecomManager::class.java)!!
        until("the registered account") { telecomManager.selfManagedPhoneAccounts.isNotEmpty() }
        telecom.enablePhoneAccount(telecomManager.selfManagedPhoneAccounts.single(), false)
        val engineCall = BizInterface.receiveCall("107", "")!!
        until("the turned away call") { engineCall.isEnded }
        assertTrue(telecom.allIncomingCalls.isEmpty() && currentCalls().isEmpty())
    }

    /** The incoming calls screen's drop area declines the ringing call: the engine's call ends and leaves the call list. */
    @Test
    fun declineOnTheIncomingCallsScreenEndsTheRingingCall() {
        val engineCall = ringingCall("108")
        val screen = Robolectric.buildActivity(IncomingCallsActivity::class.java).setup().get()
        until("the ringing call on the screen") { screen.binding.activityHeader.childCount == 1 }
        tap(screen.binding.activityHeader.getChildAt(0)!!.findViewById<View>(R.id.footerLayout)!!)
        until("the declined call's end") { engineCall.isEnded && currentCalls().isEmpty() }
    }

    /** A second call ringing while the first, answered, is active shows on the incoming calls screen alone. */
    @Test
    fun secondCallRingingDuringAnActiveCallShowsOnTheIncomingCallsScreen() {
        ringingCall("103")
        answered()
        BizInterface.receiveCall("105", "")!!
        until("the second telecom request") { telecom.allIncomingCalls.size == 2 }
        telecom.allowIncomingCall(telecom.allIncomingCalls.last())
        until("the second ringing call") { currentCalls().size == 2 }
        val screen = Robolectric.buildActivity(IncomingCallsActivity::class.java).setup().get()
        until("the ringing call on the screen") { screen.binding.activityHeader.childCount == 1 }
    }

    /** The call-waiting tone of a second ringing call is stopped when that call is dropped while the tone's player prepares: it does not play once prepared. */
    @Test
    fun callWaitingToneStoppedWhilePreparingStaysSilent() {
        val tone = android.net.Uri.parse("android.resource://${app.packageName}/2131951622")
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app, tone),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 500))
        ringingCall("103")
        answered()
        BizInterface.receiveCall("105", "")!!
        until("the second telecom request") { telecom.allIncomingCalls.size == 2 }
        telecom.allowIncomingCall(telecom.allIncomingCalls.last())
        val tweeter = component.callUriGeneratorProvider.get() as app.call2.Tweeter
        until("the call-waiting tone") { tweeter.tweeting }
        currentCalls().single { it.callData.number == "105" }.drop()
        until("the tone's stop") { !tweeter.tweeting }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(!core.TweetPlayer.player!!.isPlaying)
    }

    /** The in-call screen's controller (as its injector builds it) answers, and the answered call becomes current; it holds, resumes, mutes and sends DTMF. */
    @Test
    fun inCallButtonsHoldResumeMuteAndSendDtmf() {
        val engineCall = ringingCall("104")
        val call = currentCalls().single()
        val controller = DialerCallController(component.dialerEffectProvider.get() as DialerPresenter)
        controller.onCurrentCallChanged(Optional.of(call)).blockingAwait()
        controller.answer()
        until("the answered call") { call.overrideState == CallState2.ACTIVE }
        // Answered outside the incoming calls screen, the call becomes the current one as it leaves ringing.
        val currentCallVm = component.dialerCallStarterProvider.get() as CurrentCallViewModel
        until("the answered call as the current one") { currentCallVm.currentCallStream.blockingFirst() == Optional.of(call) }
        controller.setHeld(null)
        until("the held call") { engineCall.state == CallState.HOLD && call.overrideState == CallState2.HOLDING }
        controller.setHeld(null)
        until("the resumed call") { engineCall.state == CallState.ESTABLISHED && call.overrideState == CallState2.ACTIVE }
        controller.setMuted(null)
        assertTrue(engineCall.isMicrophoneMuted)
        controller.sendDtmf("12").blockingAwait()
        assertEquals("2", engineCall.sentDtmf)
    }

    /**
     * A start-conference request with neither a call nor a number fails: its result on the dialer
     * manager's events carries the error as the user reads it (the screen then lets its button be
     * tapped again), and the next request still runs.
     */
    @Test
    fun conferenceRequestWithoutCallOrNumbersFailsWithTheUsersError() {
        val manager = (component.dialerEffectProvider.get() as DialerPresenter).dialerManager as DialerManagerImpl
        val results = manager.events.filter(DialerLambdas.dialerEventSelector).test()
        manager.requests.onNext(ConferenceRequest(emptyList<String>()))
        manager.requests.onNext(ConferenceRequest(emptyList<String>()))
        until("both requests' results") { results.values().size == 2 }
        val error = (results.values().first() as Pair<*, *>).second as com.telvafen.util.LocalizedException
        assertEquals(app.getString(R.string.error_generic), error.translatedMessage)
    }

    /** A call whose SIP call is not attached yet (a pushed call) shows its first state, and dropping it ends it. */
    @Test
    fun callWithoutItsSipCallYetRingsAndDroppingItEndsIt() {
        val call = calls.storage.createSipCall(CallData("", CallDirection.Incoming, "109", "", UserImageData.EmptyCircle), AlertMode.Ring, false)
        val states = call.callState.test()
        call.drop()
        states.assertValues(CallState2.RINGING, CallState2.DISCONNECTED)
        assertEquals(CallState2.DISCONNECTED, call.overrideState)
    }

    /** A GSM call ringing and then going off-hook reaches the call manager's GSM phase. */
    @Test
    fun gsmCallRingingAndOffHookReachTheGsmPhase() {
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING)
        assertEquals(CallPhase.RINGING, calls.gsmNotifier.phoneState)
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        assertEquals(CallPhase.IN_CALL, calls.gsmNotifier.phoneState)
    }

    /** The engine's line takes the DTMF method the profile was provisioned with (RFC 2833, the default, when none is named). */
    @Test
    fun lineTakesTheProfilesDtmfMethod() {
        val engine = (component.sipEngineProvider.get() as SipCallManager).vceEngine
        assertEquals(4, engine.lineConfig!!.dtmfType)
        val xml = "<TelvafenProvision><EXTGUID>other</EXTGUID><Extension>200</Extension><AuthID>200</AuthID><AuthPass>s</AuthPass>" +
            "<PBXLocalAddr>127.0.0.1</PBXLocalAddr><DtmfInband>1</DtmfInband></TelvafenProvision>"
        (component.networkMonitorProvider.get() as Provisioning).load(xml, true, null).subscribe()
        until("the other account's line") { engine.lineConfig?.user == "200" }
        assertEquals(1, engine.lineConfig!!.dtmfType)
    }
}
