package com.telvafen.syronor.dialer

import app.session.LoggedInProgram.Companion.idleUntil
import android.content.Intent
import android.os.Looper
import android.telecom.CallEndpoint
import android.telecom.TelecomManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.blf.SharedParking
import app.call.SipCallManager
import app.call2.CallConnection
import app.call2.CallManager
import app.call2.CallState2
import app.call2.TelephonyRegistrar
import app.desktop.AppComponent
import app.desktop.Provisioning
import app.session.LoggedInProgram
import com.telvafen.syronor.App
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.longPress
import com.telvafen.syronor.tap
import com.telvafen.syronor.contacts.ContactsFragment
import com.telvafen.vce.BizInterface
import com.telvafen.vce.CallState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import phoneserver.PhoneServer
import java.util.Optional

/** The in-call screen in the launcher, behind an accepted licence and a registered profile (the phone-system stand-in on loopback). */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class InCallScreenTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.componentHolder.getComponent() as AppComponent
    private val calls = component.telephonyProvider.get() as CallManager
    private val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
    private lateinit var server: PhoneServer

    private fun until(what: String, condition: () -> Boolean) = idleUntil(10_000, condition)

    @Before
    fun registeredProfile() {
        server = PhoneServer.startNew()
        // A fresh install opens the wizard; its licence page's button accepts the licence.
        val first = Robolectric.buildActivity(DesktopFragmented::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        tap(first.get().findViewById<View>(R.id.button_permissions)!!)
        first.pause().stop().destroy()
        (component.networkMonitorProvider.get() as Provisioning).load(LoggedInProgram.provisioningXml(server), true, null).subscribe()
        until("the active profile") { (component.profileRegistryProvider.get() as com.telvafen.syronor.ProfileRegistry).activeProfile != null }
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, 4096).requestedPermissions!!)
        (component.sharedPrefsStoreProvider.get() as app.settings.SharedPrefsStore).putBoolean("settings.show_wizard", false).blockingAwait()
        (component.telephonyRegistrarProvider.get() as TelephonyRegistrar).enableRegistration(true).subscribe()
        val engine = (component.sipEngineProvider.get() as SipCallManager).vceEngine
        until("the registered line") { engine.runningLine != null && engine.registered }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * A call from [number] answered from its notification (the launcher's ANSWER_CALL_ACTION): the
     * engine's call, the app's call and the launcher's in-call screen. With a [running] launcher,
     * Android hands the action to it (singleTask: stopped, started again, onNewIntent, resumed).
     */
    private fun answerFromTheNotification(number: String, running: ActivityController<DesktopFragmented>? = null): Triple<com.telvafen.vce.Call, CallConnection, DialerFragment> {
        val engineCall = BizInterface.receiveCall(number, "")!!
        until("the telecom request") { telecom.allIncomingCalls.isNotEmpty() }
        telecom.allowIncomingCall(telecom.onlyIncomingCall)
        until("the ringing call") { (calls.calls.value ?: emptyList<CallConnection>()).isNotEmpty() }
        val call = calls.calls.value!!.single()
        val answer = Intent(app, DesktopFragmented::class.java).setAction("ANSWER_CALL_ACTION")
            .putExtra("com.telvafen.syronor.EXTRA_CALL_ID", call.info.callId)
        val activity = running?.pause()?.stop()?.restart()?.newIntent(answer)?.resume()?.get()
            ?: Robolectric.buildActivity(DesktopFragmented::class.java, answer).setup().get()
        until("the answered call") { engineCall.state == CallState.ESTABLISHED && call.overrideState == CallState2.ACTIVE }
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return Triple(engineCall, call, host.childFragmentManager.fragments.last() as DialerFragment)
    }

    /** The launcher's dialer (the drawer's Dialer) as it opens. */
    private fun openDialer(): DialerFragment {
        val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.fragments.last() as DialerFragment
    }

    /** A call placed from the keypad and hung up on the in-call screen: digits typed next fill the field and place no call. */
    @Test
    fun keypadAfterAHungUpCallTypesTheNextNumberWithoutCallingIt() {
        val dialer = openDialer()
        val keypad = dialer.binding!!.noCallsView.binding
        fun press(vararg keys: Int) = keys.forEach { tap(keypad.keypadView.findViewById<View>(it)!!); shadowOf(Looper.getMainLooper()).idle() }
        press(R.id.d_6, R.id.d_0, R.id.d_4, R.id.d_7, R.id.aux_middle)
        until("the telecom request") { telecom.allOutgoingCalls.isNotEmpty() }
        telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
        until("the engine's call") { BizInterface.calls.any { it.callInfo.otherSIPIDNumber.contains("6047") && !it.isEnded } }
        tap(dialer.binding!!.inCallButtons.hangupButton)
        until("the call's end") { calls.calls.value.isNullOrEmpty() }
        press(R.id.d_3, R.id.d_9, R.id.d_1, R.id.d_8)
        assertEquals("3918", keypad.keypadScreen.bindings.userInput.text.toString())
        assertEquals(1, telecom.allOutgoingCalls.size)
    }

    /**
     * The keypad's Call without the call permissions asks for them: refused, the launcher says they
     * are needed; allowed at the next Call, the typed number is called. The launcher stopped and
     * started again repeats neither the message nor the call.
     */
    @Test
    fun keypadCallAsksForTheCallPermissionsAndCallsOnceAllowed() {
        shadowOf(app).denyPermissions(*app.packageManager.getPackageInfo(app.packageName, 4096).requestedPermissions!!)
        val launcher = Robolectric.buildActivity(DesktopFragmented::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = launcher.get()
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val keypad = (host.childFragmentManager.fragments.last() as DialerFragment).binding!!.noCallsView.binding
        fun press(vararg keys: Int) = keys.forEach { tap(keypad.keypadView.findViewById<View>(it)!!); shadowOf(Looper.getMainLooper()).idle() }
        fun answer(result: Int) {
            val request = shadowOf(activity).nextStartedActivityForResult
            val asked = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            assertEquals(true, android.Manifest.permission.CALL_PHONE in asked)
            if (result == android.content.pm.PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*asked)
            shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { result }))
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun messages() = org.robolectric.shadows.ShadowDialog.getShownDialogs()
            .filter { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Call permissions are needed" }.distinct()
        press(R.id.d_6, R.id.d_0, R.id.d_4, R.id.d_8, R.id.aux_middle)
        answer(android.content.pm.PackageManager.PERMISSION_DENIED)
        until("the message") { messages().any { it.isShowing } }
        tap((messages().single() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE))
        launcher.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, messages().size)
        assertEquals(false, messages().single().isShowing)
        assertEquals(0, telecom.allOutgoingCalls.size)
        // Call took the number from the field: it is typed again.
        press(R.id.d_6, R.id.d_0, R.id.d_4, R.id.d_8, R.id.aux_middle)
        answer(android.content.pm.PackageManager.PERMISSION_GRANTED)
        until("the telecom request") { telecom.allOutgoingCalls.isNotEmpty() }
        telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
        until("the engine's call") { BizInterface.calls.any { it.callInfo.otherSIPIDNumber.contains("6048") && !it.isEnded } }
        launcher.pause().stop().restart().resume()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(1, telecom.allOutgoingCalls.size)
        assertEquals(1, BizInterface.calls.count { it.callInfo.otherSIPIDNumber.contains("6048") })
        assertEquals(1, messages().size)
        assertEquals(false, messages().single().isShowing)
    }

    /**
     * The in-call keypad of a call answered from its notification while the launcher runs, the
     * launcher shown again after (its screen follows the answered call anew): its digits reach the
     * call as DTMF, and its back button closes it to the call's buttons.
     */
    @Test
    fun inCallKeypadSendsItsDigitsToTheCallAndClosesToTheCallsButtons() {
        val launcher = Robolectric.buildActivity(DesktopFragmented::class.java).setup()
        val (engineCall, _, dialer) = answerFromTheNotification("113", launcher)
        launcher.pause().stop().restart().resume()
        val buttons = dialer.binding!!.inCallButtons
        val keypad = dialer.binding!!.keypadView
        until("the keypad button enabled") { buttons.keypadButton.isEnabled }
        tap(buttons.keypadButton)
        until("the open keypad") { keypad.visibility == View.VISIBLE && buttons.visibility != View.VISIBLE }
        // Pressed faster than the keypad's state comes back: each tone still goes once.
        listOf(R.id.d_3, R.id.d_0, R.id.d_pound).forEach { tap(keypad.findViewById<View>(it)!!) }
        until("the digits sent") { engineCall.sentDtmf.length >= 3 }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals("30#", engineCall.sentDtmf)
        tap(keypad.findViewById<View>(R.id.aux_right)!!)
        until("the call's buttons") { keypad.visibility != View.VISIBLE && buttons.visibility == View.VISIBLE }
    }

    /**
     * The new call button holds the answered call and opens the keypad, whose call button places
     * the typed number beside it and gives way to the calls' buttons; its first press does, even
     * as the screen shows again (the user left the app after typing and came back) and after the
     * Contacts button and Back, the typed number kept. Its right key deletes and clears the typed
     * digits as on the dialer, and leaves the add call when none is left;
     * Back leaves it as well.
     */
    @Test
    fun newCallButtonHoldsTheCallAndTheKeypadsCallButtonPlacesTheSecondCall() {
        val launcher = Robolectric.buildActivity(DesktopFragmented::class.java).setup()
        val (firstEngineCall, first, answered) = answerFromTheNotification("115", launcher)
        val host = answered.requireParentFragment()
        val screen = { (host.childFragmentManager.fragments.last() as DialerFragment).binding!! }
        val keypad = { screen().keypadView }
        until("the new call button enabled") { screen().inCallButtons.newCallButton.isEnabled }
        tap(screen().inCallButtons.newCallButton)
        until("the held call, the open keypad") { firstEngineCall.state == CallState.HOLD && keypad().visibility == View.VISIBLE }
        // Its left key has no use here: no blank key stands in its place.
        org.junit.Assert.assertFalse(keypad().findViewById<View>(R.id.aux_left)!!.isShown)
        // The call button with the field empty places nothing (the single telecom request below is the typed number's).
        tap(keypad().findViewById<View>(R.id.aux_middle)!!)
        // Its right key deletes the last digit and a long press clears the number, the first call
        // still held; with no digit left, a tap leaves the add call and the first call resumes.
        val typed = { screen().keypadScreen.bindings.userInput.text.toString() }
        listOf(R.id.d_5, R.id.d_5, R.id.d_6, R.id.d_6).forEach { tap(keypad().findViewById<View>(it)!!) }
        until("the typed number") { typed() == "5566" }
        tap(keypad().findViewById<View>(R.id.aux_right)!!)
        until("a digit deleted") { typed() == "556" }
        longPress(keypad().findViewById<View>(R.id.aux_right)!!)
        until("the number cleared") { typed() == "" }
        assertEquals(CallState.HOLD, firstEngineCall.state)
        tap(keypad().findViewById<View>(R.id.aux_right)!!)
        until("the resumed call, the calls' buttons") { firstEngineCall.state == CallState.ESTABLISHED && screen().inCallButtons.visibility == View.VISIBLE }
        // Back with digits typed leaves the add call too, the launcher staying.
        tap(screen().inCallButtons.newCallButton)
        until("the held call, the open keypad") { firstEngineCall.state == CallState.HOLD && keypad().visibility == View.VISIBLE }
        listOf(R.id.d_8, R.id.d_8).forEach { tap(keypad().findViewById<View>(it)!!) }
        until("the typed number") { typed() == "88" }
        launcher.get().onBackPressedDispatcher.onBackPressed()
        until("the resumed call, the calls' buttons") { firstEngineCall.state == CallState.ESTABLISHED && screen().inCallButtons.visibility == View.VISIBLE }
        org.junit.Assert.assertFalse(launcher.get().isFinishing)
        tap(screen().inCallButtons.newCallButton)
        until("the held call, the open keypad") { firstEngineCall.state == CallState.HOLD && keypad().visibility == View.VISIBLE }
        listOf(R.id.d_2, R.id.d_0, R.id.d_3).forEach { tap(keypad().findViewById<View>(it)!!) }
        until("the typed number") { typed() == "203" }
        // The launcher's Contacts button and Back (the tabs hide while the keypad takes a call's
        // digits): the add call's keypad comes back with the typed number.
        tap(launcher.get().findViewById<View>(R.id.contactsButton)!!)
        until("the contacts") { (host.childFragmentManager.fragments.last() as? com.telvafen.syronor.contacts.ContactsFragment)?.view?.isShown == true }
        launcher.get().onBackPressedDispatcher.onBackPressed()
        until("the keypad again") { (host.childFragmentManager.fragments.last() as? DialerFragment)?.binding != null && keypad().visibility == View.VISIBLE }
        assertEquals("203", typed())
        launcher.pause().stop().restart().resume()
        tap(keypad().findViewById<View>(R.id.aux_middle)!!)
        until("the telecom request") { telecom.allOutgoingCalls.isNotEmpty() }
        telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
        until("the engine's second call") { BizInterface.calls.any { it.callInfo.otherSIPIDNumber.contains("203") && !it.isEnded } }
        assertEquals(CallState2.HOLDING, first.overrideState)
        until("the calls' buttons") { keypad().visibility != View.VISIBLE && screen().inCallButtons.visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), ShadowLog.getLogs().map { it.msg }.filter { it.contains("ASSERTION VIOLATION") })
    }

    /**
     * A number typed on the add call's keypad filters the launcher's Contacts: 101 fills the field and
     * lists Alice Archer (+15550101) alone, also after her details and Back; a search typed over it
     * survives Carol's details and Back; when the held call ends, the field and the list agree.
     */
    @Test
    fun addCallsKeypadNumberFiltersTheContacts() {
        val (engineCall, _, dialer) = answerFromTheNotification("117")
        val keypad = dialer.binding!!.keypadView
        until("the new call button enabled") { dialer.binding!!.inCallButtons.newCallButton.isEnabled }
        tap(dialer.binding!!.inCallButtons.newCallButton)
        until("the open keypad") { keypad.visibility == View.VISIBLE }
        listOf(R.id.d_1, R.id.d_0, R.id.d_1).forEach { tap(keypad.findViewById<View>(it)!!) }
        tap(dialer.requireActivity().findViewById<View>(R.id.contactsButton)!!)
        val host = dialer.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val texts = { (host.childFragmentManager.fragments.last() as? ContactsFragment)?.view?.let { LauncherScreens.texts(it) } ?: emptyList() }
        until("Alice Archer alone") { texts().let { "Alice Archer" in it && "Bob Baker" !in it && "Dana Diaz" !in it } }
        val contacts = host.childFragmentManager.fragments.last() as ContactsFragment
        val field = { contacts.binding!!.view.views.searchInput.textInput }
        fun detailsAndBack(name: String) {
            val list = contacts.binding!!.view.views.contactsList
            tap((0 until list.childCount).map { list.getChildAt(it) }.first { name in LauncherScreens.texts(it) })
            until("the details") { host.childFragmentManager.fragments.last() !is ContactsFragment }
            dialer.requireActivity().onBackPressedDispatcher.onBackPressed()
            until("the list back") { host.childFragmentManager.fragments.last() === contacts && name in texts() }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        }
        detailsAndBack("Alice Archer")
        assertTrue("${field().text} ${texts()}", field().text.toString() == "101" && "Bob Baker" !in texts())
        field().setText("Car")
        until("Carol Cooper alone") { texts().let { "Carol Cooper" in it && "Alice Archer" !in it } }
        detailsAndBack("Carol Cooper")
        assertTrue(texts().toString(), "Alice Archer" !in texts())
        // The held call ends: the keypad's number goes, and the search field follows it.
        engineCall.drop(com.telvafen.vce.ICall.RejectMethod.TERMINATE)
        until("every contact, the field empty") { "Dana Diaz" in texts() && field().text.isEmpty() }
    }

    /** During Add call, a contact's details and its second call button (the number called at once): the in-call screen shows both calls with its buttons and Hang up. */
    @Test
    fun addCallsContactSecondCallButtonShowsBothCallsOnTheInCallScreen() {
        val (firstEngineCall, _, dialer) = answerFromTheNotification("118")
        until("the new call button enabled") { dialer.binding!!.inCallButtons.newCallButton.isEnabled }
        tap(dialer.binding!!.inCallButtons.newCallButton)
        until("the held call, the open keypad") { firstEngineCall.state == CallState.HOLD && dialer.binding!!.keypadView.visibility == View.VISIBLE }
        // 201 narrows the contacts to Dana Diaz (+15550201), a phonebook contact, whose details have the second call button.
        listOf(R.id.d_2, R.id.d_0, R.id.d_1).forEach { tap(dialer.binding!!.keypadView.findViewById<View>(it)!!) }
        tap(dialer.requireActivity().findViewById<View>(R.id.contactsButton)!!)
        val host = dialer.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val list = { (host.childFragmentManager.fragments.last() as? ContactsFragment)?.binding?.view?.views?.contactsList }
        until("Dana Diaz") { list()?.let { l -> (0 until l.childCount).any { "Dana Diaz" in LauncherScreens.texts(l.getChildAt(it)) } } == true }
        tap(list()!!.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.first { "Dana Diaz" in LauncherScreens.texts(it) } })
        val details = { host.childFragmentManager.fragments.last() as? com.telvafen.syronor.contacts.badge.ContactBadgeFragment }
        until("her details") { details()?.binding?.btnSecondaryAction?.isShown == true }
        tap(details()!!.binding!!.btnSecondaryAction)
        until("the telecom request") { telecom.allOutgoingCalls.isNotEmpty() }
        telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
        val screen = { (host.childFragmentManager.fragments.last() as? DialerFragment)?.binding }
        until("both calls, the calls' buttons and Hang up") {
            // The list keeps the calls in the call storage's (hash) order: either row may come first.
            screen()?.let { LauncherScreens.texts(it.callListView).chunked(2).toSet() == setOf(listOf("Dana Diaz", "Dialing"), listOf("118", "On hold")) &&
                it.keypadView.visibility != View.VISIBLE && it.inCallButtons.hangupButton.isShown } == true
        }
    }

    /**
     * A call answered from its notification while the launcher runs: the mute button mutes the
     * call and shows pressed while it is muted, the record button records it and shows pressed
     * while it records; a second tap of each undoes it.
     */
    @Test
    fun muteAndRecordButtonsShowPressedWhileTheCallIsMutedAndRecorded() {
        val launcher = Robolectric.buildActivity(DesktopFragmented::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val (engineCall, _, dialer) = answerFromTheNotification("114", launcher)
        val mute = dialer.binding!!.inCallButtons.muteButton
        val record = dialer.binding!!.inCallButtons.recordButton
        fun pressed(button: View) = button.findViewById<View>(R.id.button_7)!!.isActivated
        until("the mute and record buttons enabled") { mute.isEnabled && record.isEnabled }
        tap(mute)
        until("the muted call, mute pressed") { engineCall.isMicrophoneMuted && pressed(mute) }
        tap(record)
        until("the recorded call, record pressed") { engineCall.isRecording && pressed(record) }
        tap(mute)
        tap(record)
        until("mute and record released") { !engineCall.isMicrophoneMuted && !pressed(mute) && !engineCall.isRecording && !pressed(record) }
        assertEquals(emptyList<String>(), ShadowLog.getLogs().map { it.msg }.filter { it.contains("ASSERTION VIOLATION") })
    }

    /** The notification's answer makes the call the in-call screen's current call; its hold button is enabled, holds it and stays enabled to resume it. */
    @Test
    fun answerFromTheNotificationMakesTheCallCurrentAndItsHoldButtonHoldsAndResumesIt() {
        val (engineCall, call, dialer) = answerFromTheNotification("106")
        val currentCallVm = component.dialerCallStarterProvider.get() as CurrentCallViewModel
        assertEquals(Optional.of(call), currentCallVm.currentCallStream.blockingFirst())
        // The call screen's window takes the theme's call background, opaque.
        assertEquals(0xFF, (dialer.requireActivity().window.decorView.background as android.graphics.drawable.ColorDrawable).color ushr 24)
        val hold = dialer.binding!!.inCallButtons.holdButton
        // The answered call's attributes allow holding it, the held call's resuming it.
        until("the hold button enabled") { hold.isEnabled }
        tap(hold)
        until("the held call") { engineCall.state == CallState.HOLD && call.overrideState == CallState2.HOLDING }
        until("the resume button enabled") { hold.isEnabled && hold.findViewById<View>(R.id.button_7)!!.isActivated }
    }

    /**
     * A two-call conference from the screens: during the answered call, a contact's menu in the
     * contacts list offers a conference with it, which calls the contact beside the call (an
     * attended conference); back on the in-call screen, its conference button joins the current
     * call and its peer on the server through their local connections.
     */
    @Test
    fun contactsConferenceEntryCallsTheContactAndTheConferenceButtonJoinsBothCallsOnTheServer() {
        val (firstEngineCall, first, answeredDialer) = answerFromTheNotification("107")
        until("the server's event stream") { server.sessions.values.any { it.streams.isNotEmpty() } }
        val activity = answeredDialer.requireActivity() as DesktopFragmented
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        tap(activity.findViewById<View>(R.id.contactsButton)!!)
        val contacts = { host.childFragmentManager.fragments.lastOrNull() as? com.telvafen.syronor.contacts.ContactsFragment }
        val rows = { contacts()?.binding?.view?.views?.contactsList }
        val alice = { rows()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Alice Archer" in com.telvafen.syronor.LauncherScreens.texts(it) } } }
        until("Alice in the contacts") { alice() != null }
        longPress(alice()!!)
        val menu = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
        menu.performItemClick(null, (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as android.view.MenuItem).title == "Conference" }, 0)
        until("the telecom request") { telecom.allOutgoingCalls.isNotEmpty() }
        telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
        until("the paired second call") { (first.attendedConference as CallConnection?)?.attendedConference === first }
        val secondEngineCall = BizInterface.calls.last { it.callInfo.otherSIPIDNumber.contains("101") }
        secondEngineCall.farEndAnswers()
        tap(activity.findViewById<View>(R.id.dialerButton)!!)
        until("the in-call screen") { (host.childFragmentManager.fragments.lastOrNull() as? DialerFragment)?.binding != null }
        val conference = (host.childFragmentManager.fragments.last() as DialerFragment).binding!!.inCallButtons.conferenceButton
        until("the conference button enabled") { conference.isEnabled }
        tap(conference)
        untilJoinedOnTheServer(firstEngineCall, secondEngineCall)
    }

    private fun untilJoinedOnTheServer(vararg engineCalls: com.telvafen.vce.Call) = until("the calls in the server's conference") {
        synchronized(server.state) {
            val joined = engineCalls.map { server.state.localConnections[it.handle] }
            null !in joined && server.state.conferenceConnections.toSet() == joined.toSet()
        }
    }

    /** Conference, disabled until a second call is up, joins an answered call and the call that Add call placed (the far end answered) on the server. */
    @Test
    fun conferenceButtonAfterAddCallJoinsBothCallsOnTheServer() {
        val (firstEngineCall, _, dialer) = answerFromTheNotification("116")
        val buttons = dialer.binding!!.inCallButtons
        val keypad = dialer.binding!!.keypadView
        until("the new call button enabled") { buttons.newCallButton.isEnabled }
        assertEquals(false, buttons.conferenceButton.isEnabled)
        tap(buttons.newCallButton)
        until("the open keypad") { keypad.visibility == View.VISIBLE }
        listOf(R.id.d_2, R.id.d_0, R.id.d_4).forEach { tap(keypad.findViewById<View>(it)!!) }
        until("the typed number") { dialer.binding!!.keypadScreen.bindings.userInput.text.toString() == "204" }
        tap(keypad.findViewById<View>(R.id.aux_middle)!!)
        until("the telecom request") { telecom.allOutgoingCalls.isNotEmpty() }
        telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
        until("the engine's second call") { BizInterface.calls.any { it.callInfo.otherSIPIDNumber.contains("204") } }
        val second = BizInterface.calls.last { it.callInfo.otherSIPIDNumber.contains("204") }
        assertEquals(false, buttons.conferenceButton.isEnabled)
        second.farEndAnswers()
        until("the conference button enabled") { buttons.conferenceButton.isEnabled }
        tap(buttons.conferenceButton)
        untilJoinedOnTheServer(firstEngineCall, second)
    }

    /**
     * The start-conference screen's request (its start button's ConferenceRequest on the dialer
     * manager's requests) joins the answered call into a conference on the server and adds the
     * picked number to it; the request's result comes back on the dialer manager's events.
     */
    @Test
    fun conferenceRequestJoinsTheCallAndAddsItsNumberOnTheServer() {
        val (engineCall, _, _) = answerFromTheNotification("111")
        until("the server's event stream") { server.sessions.values.any { it.streams.isNotEmpty() } }
        val manager = (component.dialerEffectProvider.get() as DialerPresenter).dialerManager as DialerManagerImpl
        val results = manager.events.filter(DialerLambdas.dialerEventSelector).test()
        manager.requests.onNext(ConferenceRequest(listOf("205")))
        until("the request's result") { results.values().isNotEmpty() }
        assertEquals(null, (results.values().single() as Pair<*, *>).second)
        synchronized(server.state) {
            assertEquals(listOf(server.state.localConnections[engineCall.handle]), server.state.conferenceConnections)
            assertEquals(listOf("205"), server.state.conferenceNumbers)
        }
    }

    /** Telecom offers three call endpoints, so the in-call audio button opens the route dialog; the speaker picked there is asked of the call's connection, and the dialog closes. */
    @Test
    fun speakerPickedInTheAudioRouteDialogIsAskedOfTheCallsConnection() {
        val (_, call, dialer) = answerFromTheNotification("108")
        val connection = (call.session() as app.call.CallContainer).tcConnection as android.telecom.Connection
        val requests = android.telecom.callEndpointRequests(connection)
        val endpoints = listOf(CallEndpoint.TYPE_EARPIECE, CallEndpoint.TYPE_SPEAKER, CallEndpoint.TYPE_WIRED_HEADSET)
            .map { CallEndpoint("route $it", it, android.os.ParcelUuid(java.util.UUID.randomUUID())) }
        connection.onAvailableCallEndpointsChanged(endpoints)
        connection.onCallEndpointChanged(endpoints[0])
        shadowOf(Looper.getMainLooper()).idle()
        tap(dialer.binding!!.inCallButtons.audioRouteButton)
        val rows = { (dialer.childFragmentManager.findFragmentByTag("chooseAudioRoute") as RouteDialogFragment?)?.binding?.recycler }
        until("the dialog's three routes") { rows()?.childCount == 3 }
        val speaker = app.getString(R.string.route_speakerphone)
        tap((0 until 3).map { rows()!!.getChildAt(it) }.single { it.findViewById<TextView>(R.id.name)!!.text == speaker })
        until("the speaker asked of Telecom, the dialog closed") {
            requests == listOf(CallEndpoint.TYPE_SPEAKER) && dialer.childFragmentManager.findFragmentByTag("chooseAudioRoute") == null
        }
    }

    /** Telecom's answer (the system's incoming-call screen or a headset: the connection's onAnswer) answers the engine's call. */
    @Test
    fun telecomAnswerAnswersTheEnginesCall() {
        val engineCall = BizInterface.receiveCall("109", "")!!
        until("the telecom request") { telecom.allIncomingCalls.isNotEmpty() }
        val connection = telecom.allowIncomingCall(telecom.onlyIncomingCall)!!
        until("the ringing call") { (calls.calls.value ?: emptyList<CallConnection>()).isNotEmpty() }
        connection.onAnswer()
        until("the answered call") { engineCall.state == CallState.ESTABLISHED }
    }

    /** A call from a number in the server's phonebook rings on the incoming calls screen under the phonebook's name. */
    @Test
    fun incomingCallFromAPhonebookNumberShowsThePhonebookName() {
        until("the server's event stream") { server.sessions.values.any { it.streams.isNotEmpty() } }
        BizInterface.receiveCall("+15550300", "")!!
        until("the telecom request") { telecom.allIncomingCalls.isNotEmpty() }
        telecom.allowIncomingCall(telecom.onlyIncomingCall)
        until("the ringing call") { (calls.calls.value ?: emptyList<CallConnection>()).isNotEmpty() }
        val screen = Robolectric.buildActivity(com.telvafen.syronor.incomingcalls.IncomingCallsActivity::class.java).setup().get()
        until("the caller's phonebook name") {
            screen.binding.activityHeader.childCount == 1 && "Evan Ellis" in com.telvafen.syronor.LauncherScreens.texts(screen.binding.activityHeader.getChildAt(0))
        }
    }

    /** An emergency number called on the keypad (a SIM in a country whose emergency numbers are known) goes to the system dialer, not the SIP line. */
    @Test
    fun emergencyNumberOnTheKeypadGoesToTheSystemDialer() {
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).apply {
            setSimState(android.telephony.TelephonyManager.SIM_STATE_READY)
            setNetworkCountryIso("us")
        }
        val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val keypad = (host.childFragmentManager.fragments.last() as DialerFragment).binding!!.noCallsView.binding
        for (digit in listOf(R.id.d_9, R.id.d_1, R.id.d_1)) tap(keypad.keypadView.findViewById<View>(digit)!!)
        shadowOf(Looper.getMainLooper()).idle()
        tap(keypad.keypadView.findViewById<View>(R.id.aux_middle)!!)
        until("the system dialer's call") { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CALL }
        assertEquals("tel:911", shadowOf(activity).peekNextStartedActivity()!!.data.toString())
        assertEquals(emptyList<Any>(), BizInterface.calls.filter { it.callInfo.otherSIPIDNumber.contains("911") })
    }

    /**
     * The in-call screen's video button starts the call's video; the launcher offers the video
     * screen, and its OK opens it for the call. The screen picks the front camera, which the
     * engine's capture opens through the app's PjCameraReader; the call's end closes it.
     */
    @Test
    fun videoButtonStartsTheVideoAndTheOfferedVideoScreenOpensTheCameraUntilTheCallEnds() {
        val front = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(front).set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(app.getSystemService(android.hardware.camera2.CameraManager::class.java)).addCamera("0", front)
        val (engineCall, call, dialer) = answerFromTheNotification("112")
        val video = dialer.binding!!.inCallButtons.videoButton
        until("the video button enabled") { video.isEnabled }
        tap(video)
        until("the video offer") { org.robolectric.shadows.ShadowDialog.getLatestDialog() is android.app.AlertDialog }
        tap((org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE))
        until("the video screen") { dialer.parentFragmentManager.fragments.lastOrNull() is com.telvafen.syronor.VideoFragment }
        assertEquals(call.initialData.id, (dialer.parentFragmentManager.fragments.last() as com.telvafen.syronor.VideoFragment).requireArguments().getString("callId"))
        until("the front camera opened") { engineCall.camera.reader?.cameraDevice != null }
        val reader = engineCall.camera.reader!!
        call.drop()
        until("the camera closed") { engineCall.camera.reader == null }
        org.junit.Assert.assertThrows(IllegalStateException::class.java) { reader.cameraDevice!!.createCaptureRequest(android.hardware.camera2.CameraDevice.TEMPLATE_PREVIEW) }
    }

    /** A call that rings while the in-call screen is open shows its caller: its decline button ends it; the next one's caller shows, and its answer button answers it. */
    @Test
    fun ringingCallIsDeclinedAndAnsweredFromTheInCallScreensButtons() {
        val launcher = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = (launcher as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val screen = (host.childFragmentManager.fragments.last() as DialerFragment).binding!!
        val buttons = screen.inCallButtons
        val caller = { com.telvafen.syronor.LauncherScreens.texts(screen.callInfoView) }
        val declined = BizInterface.receiveCall("120", "")!!
        until("the telecom request") { telecom.allIncomingCalls.isNotEmpty() }
        telecom.allowIncomingCall(telecom.onlyIncomingCall)
        until("the decline button, the caller") { buttons.declineButton.isShown && "120" in caller() }
        tap(buttons.declineButton)
        until("the declined call's end") { declined.isEnded && (calls.calls.value ?: emptyList<CallConnection>()).isEmpty() }
        val answered = BizInterface.receiveCall("121", "")!!
        until("the telecom request") { telecom.allIncomingCalls.size == 2 }
        telecom.allowIncomingCall(telecom.allIncomingCalls.last())
        until("the answer button, the next caller") { buttons.answerButton.isShown && "121" in caller() && "120" !in caller() }
        tap(buttons.answerButton)
        until("the answered call") { answered.state == CallState.ESTABLISHED }
    }

    /** Taps the call's transfer button and types [number] into the transfer dialog that opens. */
    private fun typeInTheTransferDialog(dialer: DialerFragment, number: String): TransferDialog {
        val transfer = dialer.binding!!.inCallButtons.transferButton
        until("the transfer button enabled") { transfer.isEnabled }
        tap(transfer)
        val dialog = { dialer.childFragmentManager.findFragmentByTag("TransferDialogRequest") as TransferDialog? }
        until("the transfer dialog") { dialog()?.dialog?.isShowing == true }
        dialog()!!.requireView().findViewById<TextView>(R.id.transfer_number)!!.text = number
        return dialog()!!
    }

    /** The transfer button opens the transfer dialog, the call on hold meanwhile; cancelled, or either choice with no number, the call comes back and nothing is transferred; its direct choice transfers the call blind to the typed number. */
    @Test
    fun transferDialogCancelledDoesNothingAndItsDirectChoiceTransfersBlind() {
        val (engineCall, _, dialer) = answerFromTheNotification("122")
        val choice = { id: Int -> { dialog: TransferDialog -> tap(dialog.requireView().findViewById<View>(id)!!) } }
        for ((number, press) in listOf("201" to { dialog: TransferDialog -> dialog.dialog!!.cancel() },
                "" to choice(R.id.transfer_direct), "" to choice(R.id.transfer_consultative))) {
            val dialog = typeInTheTransferDialog(dialer, number)
            until("the dialog's hold") { engineCall.state == CallState.HOLD }
            press(dialog)
            until("the call back from the dialog's hold") {
                dialer.childFragmentManager.findFragmentByTag("TransferDialogRequest") == null && engineCall.state == CallState.ESTABLISHED
            }
        }
        assertEquals(null, engineCall.divertedTo)
        tap(typeInTheTransferDialog(dialer, "200").requireView().findViewById<View>(R.id.transfer_direct)!!)
        until("the transferred call") { engineCall.divertedTo?.contains("200") == true && engineCall.state == CallState.TRANSFER_SUCCEED }
    }

    /** A call placed from the keypad and answered goes blind, by the transfer dialog's direct choice, to a parking slot: the engine transfers it, the server has it parked there and the app's call ends. */
    @Test
    fun placedCallsDirectTransferSendsItOnThroughTheEngine() {
        val dialer = openDialer()
        val keypad = dialer.binding!!.noCallsView.binding
        listOf(R.id.d_2, R.id.d_0, R.id.d_6, R.id.aux_middle).forEach { tap(keypad.keypadView.findViewById<View>(it)!!); shadowOf(Looper.getMainLooper()).idle() }
        until("the telecom request") { telecom.allOutgoingCalls.isNotEmpty() }
        telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
        until("the engine's call") { BizInterface.calls.any { it.callInfo.otherSIPIDNumber.contains("206") } }
        val engineCall = BizInterface.calls.last { it.callInfo.otherSIPIDNumber.contains("206") }
        engineCall.farEndAnswers()
        val slot = server.state.parkings.values.first()
        tap(typeInTheTransferDialog(dialer, slot.number).requireView().findViewById<View>(R.id.transfer_direct)!!)
        until("the call transferred to the slot") {
            engineCall.state == CallState.TRANSFER_SUCCEED && calls.calls.value.isNullOrEmpty() && synchronized(server.state) { slot.parked == listOf("206") }
        }
    }

    /** The transfer dialog's consultative choice calls the typed number beside the call; the transfer button's second press hands the first call over. */
    @Test
    fun transferDialogsConsultativeChoiceCallsTheTargetAndTheSecondPressCommits() {
        val (firstEngineCall, first, dialer) = answerFromTheNotification("123")
        val transfer = dialer.binding!!.inCallButtons.transferButton
        tap(typeInTheTransferDialog(dialer, "202").requireView().findViewById<View>(R.id.transfer_consultative)!!)
        until("the telecom request") { telecom.allOutgoingCalls.isNotEmpty() }
        telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
        until("the calls paired both ways") { first.attendantTransfer?.attendantTransfer === first }
        val targetEngineCall = BizInterface.calls.last { it.callInfo.otherSIPIDNumber.contains("202") }
        until("the transfer button lit for the commit") { transfer.findViewById<View>(R.id.button_7)!!.isActivated }
        tap(transfer)
        until("the transferred calls' end") {
            firstEngineCall.state == CallState.TRANSFER_SUCCEED && targetEngineCall.state == CallState.TRANSFER_SUCCEED
        }
    }

    /**
     * Parking: the transfer dialog's direct choice to a shared parking slot's number parks the call
     * there on the server; the launcher's Parked panel then shows the slot's key as a pickup and
     * who is parked there, and a tap on it calls the slot, which takes the parked call back out of it.
     */
    @Test
    fun callTransferredToAParkingSlotShowsOnTheParkedPanelWhoseKeyPicksItUp() {
        val (engineCall, _, dialer) = answerFromTheNotification("125")
        val slot = server.state.parkings.values.first()
        tap(typeInTheTransferDialog(dialer, slot.number).requireView().findViewById<View>(R.id.transfer_direct)!!)
        until("the call parked in the slot") { engineCall.isEnded && synchronized(server.state) { slot.parked.isNotEmpty() } }
        val activity = dialer.requireActivity() as DesktopFragmented
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        tap(activity.findViewById<View>(R.id.parkedButton)!!)
        val panel = { host.childFragmentManager.fragments.lastOrNull() as? com.telvafen.syronor.blf.BlfFragment }
        val key = { panel()?.blfAdapter?.items?.indexOfFirst { it.blf == SharedParking(slot.number, slot.name) } ?: -1 }
        until("the slot's key as a pickup") { key() >= 0 && panel()!!.blfAdapter.items[key()].supportsDirectAction }
        val list = panel()!!.binding!!.container as androidx.recyclerview.widget.RecyclerView
        list.scrollToPosition(key())
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.getChildAt(key())
        assertEquals(true, "${slot.number} · parked: 125" in com.telvafen.syronor.LauncherScreens.texts(row))
        tap(row)
        until("the telecom request") { telecom.allOutgoingCalls.isNotEmpty() }
        telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
        until("the parked call taken out of the slot") { synchronized(server.state) { slot.parked.isEmpty() } }
    }

    /** A call that rings during a call shows its caller, above the answered call in the call list; Decline declines it and the answered call stays up; Hang up then ends that one. */
    @Test
    fun callRingingDuringACallShowsItsCallerAndDeclineDeclinesItWhileTheCallStays() {
        val (engineCall, _, dialer) = answerFromTheNotification("130")
        val buttons = dialer.binding!!.inCallButtons
        val caller = { com.telvafen.syronor.LauncherScreens.texts(dialer.binding!!.callInfoView) }
        val list = { com.telvafen.syronor.LauncherScreens.texts(dialer.binding!!.callListView) }
        val ringing = BizInterface.receiveCall("131", "")!!
        until("the telecom request") { telecom.allIncomingCalls.size == 2 }
        telecom.allowIncomingCall(telecom.allIncomingCalls.last())
        until("the decline button, the ringing caller, the calls") {
            buttons.declineButton.isShown && "131" in caller() && list() == listOf("131", "Ringing", "130", "Connected")
        }
        com.telvafen.syronor.tap(buttons.declineButton)
        until("the declined call's end") { ringing.isEnded && calls.calls.value?.size == 1 }
        assertEquals(CallState.ESTABLISHED, engineCall.state)
        until("the hang-up button, the call's caller") { buttons.hangupButton.isShown && "130" in caller() && "131" !in caller() && list() == listOf("130", "Connected") }
        com.telvafen.syronor.tap(buttons.hangupButton)
        until("the call's end") { engineCall.isEnded }
    }

    /** The route button shows the call's route: on the earpiece it offers the speaker; the speaker picked in the route dialog lights it; a plugged headset shows the headset. */
    @Test
    fun routeButtonShowsTheCallsRouteAsItChanges() {
        val (_, call, dialer) = answerFromTheNotification("132")
        val connection = (call.session() as app.call.CallContainer).tcConnection as android.telecom.Connection
        android.telecom.callEndpointRequests(connection)
        val endpoints = listOf(CallEndpoint.TYPE_EARPIECE, CallEndpoint.TYPE_SPEAKER, CallEndpoint.TYPE_WIRED_HEADSET)
            .map { CallEndpoint("route $it", it, android.os.ParcelUuid(java.util.UUID.randomUUID())) }
        connection.onAvailableCallEndpointsChanged(endpoints)
        connection.onCallEndpointChanged(endpoints[0])
        val route = dialer.binding!!.inCallButtons.audioRouteButton
        fun shows(word: Int, lit: Boolean) =
            route.findViewById<TextView>(R.id.label_2)!!.text == app.getString(word) && route.findViewById<View>(R.id.button_7)!!.isActivated == lit
        until("the earpiece's route button") { route.isEnabled && shows(R.string.speaker, false) }
        com.telvafen.syronor.tap(route)
        val rows = { (dialer.childFragmentManager.findFragmentByTag("chooseAudioRoute") as RouteDialogFragment?)?.binding?.recycler }
        until("the dialog's three routes") { rows()?.childCount == 3 }
        val speaker = app.getString(R.string.route_speakerphone)
        com.telvafen.syronor.tap((0 until 3).map { rows()!!.getChildAt(it) }.single { it.findViewById<TextView>(R.id.name)!!.text == speaker })
        until("the speaker lit") { shows(R.string.phone_speaker, true) }
        connection.onCallEndpointChanged(endpoints[2])
        until("the headset") { shows(R.string.wired_headset, false) }
    }
}
