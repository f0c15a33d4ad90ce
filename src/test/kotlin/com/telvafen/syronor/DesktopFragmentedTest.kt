package com.telvafen.syronor

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.desktop.AppComponent
import app.desktop.Provisioning
import app.session.ConnectedState
import app.session.LoggedInProgram
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import phoneserver.PhoneServer

/**
 * The launcher behind an accepted licence and an active profile: its start, its buttons and its
 * intent intake. The licence is accepted on the wizard's licence page, the profile is provisioned
 * through the program's provisioning (pointed at the phone-system stand-in on loopback).
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class DesktopFragmentedTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val component get() = app.componentHolder.getComponent() as AppComponent
    private lateinit var server: PhoneServer

    @Before
    fun setUp() {
        server = PhoneServer.startNew()
        // A fresh install opens the wizard; its licence page's button accepts the licence.
        val first = Robolectric.buildActivity(DesktopFragmented::class.java).setup()
        ShadowLooper.idleMainLooper()
        tap(first.get().findViewById<View>(R.id.button_permissions)!!)
        first.pause().stop().destroy()
        // The account, as provisioning loads a provisioning document into an active profile.
        val xml = LoggedInProgram.provisioningXml(server)
        var loaded: Any? = null
        (component.networkMonitorProvider.get() as Provisioning).load(xml, true, null).subscribe({ loaded = it }, { loaded = it })
        while (loaded == null) ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(loaded.toString(), loaded is app.desktop.Profile)
        // The user granted what the app asks for and ended the wizard (its last step's write).
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, 4096).requestedPermissions!!)
        (component.sharedPrefsStoreProvider.get() as app.settings.SharedPrefsStore).putBoolean("settings.show_wizard", false).blockingAwait()
    }

    @After
    fun tearDown() = server.stop()

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): ActivityController<DesktopFragmented> {
        intent.setClass(app, DesktopFragmented::class.java)
        val controller = Robolectric.buildActivity(DesktopFragmented::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        return controller
    }

    private fun screen(activity: DesktopFragmented): Fragment {
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }

    @Test
    fun licensedWithProfileStartsAtDialer() {
        val activity = launch().get()
        assertEquals(R.id.dest_dialer, activity.navController.currentDestination?.id)
        val dialer = screen(activity)
        assertTrue(dialer is com.telvafen.syronor.dialer.DialerFragment)
        assertTrue(dialer.requireView().isShown)
        // The launcher's buttons leave the screen's room to the shown screen.
        assertTrue(dialer.requireView().height > 0)
        assertTrue(activity.findViewById<View>(R.id.dialerButton)!!.isShown)
    }

    @Test
    fun buttonsOpenTheirDestinations() {
        val activity = launch().get()
        val walk = listOf(
            R.id.contactsButton to R.id.dest_contacts,
            R.id.dialerButton to R.id.dest_dialer,
            R.id.historyButton to R.id.dest_chats,
            R.id.recordingsButton to R.id.dest_recordings,
            R.id.voicemailButton to R.id.dest_voicemails,
            R.id.settingsButton to R.id.dest_settings,
            // Parked: the BLF panel, where the shared parking keys show the parked calls.
            R.id.parkedButton to R.id.blfFragment,
            R.id.dialerButton to R.id.dest_dialer,
        )
        val seen = mutableListOf(screen(activity))
        for ((button, destination) in walk) {
            tap(activity.findViewById<View>(button)!!)
            ShadowLooper.idleMainLooper()
            assertEquals(activity.resources.getResourceName(button), activity.resources.getResourceName(destination),
                activity.resources.getResourceName(activity.navController.currentDestination!!.id))
            assertTrue(screen(activity).requireView().isShown)
            seen += screen(activity)
        }
        // The screens the dialer replaced are gone from the host, none kept detached: it holds the dialer on top alone.
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertEquals(listOf(screen(activity)), seen.distinct().filter { host.childFragmentManager.findFragmentByTag(it.tag) != null })
    }

    /** The drawer's rows that read [title]. */
    private fun drawerRows(activity: DesktopFragmented, title: String): List<View> {
        val rows = ArrayList<View>()
        activity.findViewById<android.view.ViewGroup>(R.id.navigationView)!!.findViewsWithText(rows, title, View.FIND_VIEWS_WITH_TEXT)
        return rows.filter { (it as android.widget.TextView).text.toString() == title }
    }

    @Test
    fun drawerItemsOpenTheirDestinations() {
        val activity = launch().get()
        fun row(title: String): View = drawerRows(activity, title).single()
        val walk = listOf("Recents" to R.id.dest_chats, "Contacts" to R.id.dest_contacts,
            "Meetings" to R.id.dest_meetings, "Voicemail" to R.id.dest_voicemails, "Keypad" to R.id.dest_dialer)
        for ((title, destination) in walk) {
            LauncherScreens.openDrawer(activity)
            tap(row(title))
            ShadowLooper.idleMainLooper()
            assertEquals(title, activity.resources.getResourceName(destination),
                activity.resources.getResourceName(activity.navController.currentDestination!!.id))
            assertTrue(screen(activity).requireView().isShown)
        }
        // The header leaves the drawer's height to its entries.
        LauncherScreens.openDrawer(activity)
        val header = activity.binding!!.navigationView.getHeaderView(0)
        assertTrue(header.height * 4 < activity.binding!!.navigationView.height)
        // Park service runs nothing in the program, so the drawer does not offer it.
        assertTrue(drawerRows(activity, "Park service").isEmpty())
    }

    /**
     * The drawer's header entries run what their words say: Settings the settings, Status the status
     * screen, each New meeting entry the meeting form, Profile the account choices, Help the help page.
     */
    @Test
    fun drawerHeaderEntriesRunWhatTheirWordsSay() {
        val activity = launch().get()
        LoggedInProgram.idleUntil { activity.myPhone.state.myInfo.myProfiles.itemsCount > 0 }
        fun opens(destination: Int, row: () -> View) {
            LauncherScreens.openDrawer(activity)
            tap(row())
            ShadowLooper.idleMainLooper()
            assertEquals(activity.resources.getResourceName(destination), activity.resources.getResourceName(activity.navController.currentDestination!!.id))
            tap(activity.findViewById<View>(R.id.dialerButton)!!)
            ShadowLooper.idleMainLooper()
        }
        opens(R.id.dest_settings) { drawerRows(activity, "Settings").single() }
        opens(R.id.popBackStack) { drawerRows(activity, "Status").single() }
        assertEquals(2, drawerRows(activity, "New meeting").size)
        for (i in 0..1) opens(R.id.scheduleFragment) { drawerRows(activity, "New meeting")[i] }
        LauncherScreens.openDrawer(activity)
        tap(drawerRows(activity, "Help").single())
        assertEquals(activity.getString(R.string.url_help_desk), shadowOf(activity).nextStartedActivity.dataString)
        LauncherScreens.openDrawer(activity)
        tap(drawerRows(activity, "Profile").single())
        LoggedInProgram.idleUntil { activity.supportFragmentManager.fragments.any { it is com.telvafen.syronor.profiles.ProfilesDialogFragment } }
    }

    /** The Keep line active button is the line's keep-active switch: off, it explains and its OK keeps the line registered; on, it lets the line go. */
    @Test
    fun keepLineActiveButtonSwitchesTheLinesRegistration() {
        val activity = launch().get()
        val keepActive = activity.telephonyRegistrationManager.registrationStates
        val button = activity.findViewById<View>(R.id.linesButton)!!
        tap(button)
        LoggedInProgram.idleUntil { activity.supportFragmentManager.findFragmentByTag("KeepActiveDialog") != null }
        val explanation = activity.supportFragmentManager.findFragmentByTag("KeepActiveDialog") as androidx.fragment.app.DialogFragment
        tap((explanation.requireDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        LoggedInProgram.idleUntil { keepActive.blockingFirst() }
        tap(button)
        LoggedInProgram.idleUntil { !keepActive.blockingFirst() }
    }

    @Test
    fun tabsOpenTheirScreensAndAppsOpensTheDrawer() {
        val activity = launch().get()
        val walk = listOf(R.id.chatsIcon to R.id.conversationListFragment, R.id.callsIcon to R.id.dest_chats,
            R.id.contactsLabel to R.id.dest_contacts, R.id.meetingsIcon to R.id.dest_meetings, R.id.chatsLabel to R.id.conversationListFragment)
        for ((tab, destination) in walk + walk) {
            tap(activity.findViewById<View>(tab)!!)
            ShadowLooper.idleMainLooper()
            assertEquals(activity.resources.getResourceName(tab), activity.resources.getResourceName(destination),
                activity.resources.getResourceName(activity.navController.currentDestination!!.id))
            assertTrue(screen(activity).requireView().isShown)
            // Only the opened screen's tab, its icon and its word, shows as the current one.
            val tabs = mapOf(R.id.conversationListFragment to listOf(R.id.chatsIcon, R.id.chatsLabel), R.id.dest_chats to listOf(R.id.callsIcon, R.id.callsLabel),
                R.id.dest_contacts to listOf(R.id.contactsIcon, R.id.contactsLabel), R.id.dest_meetings to listOf(R.id.meetingsIcon, R.id.meetingsLabel))
            assertEquals(tabs.getValue(destination).map { activity.resources.getResourceName(it) },
                tabs.values.flatten().filter { activity.findViewById<View>(it)!!.isSelected }.map { activity.resources.getResourceName(it) })
        }
        // A tab's screen stands directly over the dialer: one Back returns to it.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.dest_dialer, activity.navController.currentDestination?.id)
        assertTrue(screen(activity).requireView().isShown)
        tap(activity.findViewById<View>(R.id.appsButton)!!)
        assertTrue(activity.binding!!.drawerLayout.isDrawerOpen(activity.binding!!.navigationView))
    }

    /** With chat turned off by the server, the Chats tab's word is off with its icon: neither opens the chat list. */
    @Test
    fun chatsTabIsOffWhileTheServerHasNoChat() {
        synchronized(server.state) { server.state.chatIsEnabled = false }
        val activity = launch().get()
        LoggedInProgram.idleUntil { !activity.findViewById<View>(R.id.chatsIcon)!!.isEnabled }
        assertFalse(activity.findViewById<View>(R.id.chatsLabel)!!.isEnabled)
    }

    @Test
    fun queueButtonAsksToLogInToTheQueues() {
        val activity = launch().get()
        val controller = LoggedInProgram.controllerOf(component)
        LoggedInProgram.idleUntil { controller.connectionStates.value is ConnectedState }
        tap(activity.findViewById<View>(R.id.queueButton)!!)
        ShadowLooper.idleMainLooper()
        val dialog = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("confirmQueueDialog")
        assertTrue(dialog is com.telvafen.syronor.util.ui.TwoButtonsDialogFragment && dialog.isAdded)
    }

    /**
     * A long press on the toolbar's status icon asks to monitor the call quality; enabling it has the
     * server monitor the extension for the picked days, and the drawer header shows the monitoring.
     */
    @Test
    fun statusIconLongPressTurnsQualityMonitoringOn() {
        val activity = launch().get()
        val controller = LoggedInProgram.controllerOf(component)
        LoggedInProgram.idleUntil { controller.connectionStates.value is ConnectedState }
        assertTrue(activity.menuSubject.value!!.firstIcon.drawable != null)
        longPress(activity.menuSubject.value!!.firstIcon)
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("confirmQualityMonitoringEnabling") as androidx.fragment.app.DialogFragment
        tap((dialog.requireDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        fun expiry() = synchronized(server.state) { server.state.extensions.getValue(server.state.me).monitorExpiration }
        LoggedInProgram.idleUntil { expiry() != null }
        val days = activity.resources.getIntArray(R.array.quality_monitoring_intervals)[0].toLong()
        assertEquals(java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(days), expiry()!!.toLocalDate())
        LoggedInProgram.idleUntil { activity.destinationSubject.value!!.avatarView.alpha == 0.5f }
    }

    /** Hands [intent] to the running launcher as Android does (pause, new intent, resume). */
    private fun deliver(controller: ActivityController<DesktopFragmented>, intent: Intent) {
        controller.pause().newIntent(intent).resume()
        ShadowLooper.idleMainLooper()
    }

    private fun dialerNumber(activity: DesktopFragmented) = (screen(activity) as com.telvafen.syronor.dialer.DialerFragment).fragmentParam

    /** A tel: link opens the dialer with its number; a digit typed after it stays after the Contacts tab and Back. */
    @Test
    fun telIntentPutsTheNumberInTheDialer() {
        val controller = launch()
        val activity = controller.get()
        deliver(controller, Intent(Intent.ACTION_VIEW, android.net.Uri.parse("tel:201")))
        assertEquals(R.id.dest_dialer, activity.navController.currentDestination?.id)
        assertEquals("201", dialerNumber(activity))
        assertTrue(screen(activity).requireView().isShown)
        fun typed() = (screen(activity) as com.telvafen.syronor.dialer.DialerFragment).binding!!.noCallsView.binding.keypadScreen.bindings.userInput.text.toString()
        tap((screen(activity) as com.telvafen.syronor.dialer.DialerFragment).binding!!.noCallsView.binding.keypadView.findViewById<View>(R.id.d_5)!!)
        ShadowLooper.idleMainLooper()
        assertEquals("2015", typed())
        tap(activity.findViewById<View>(R.id.contactsLabel)!!)
        ShadowLooper.idleMainLooper()
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals("2015", typed())
    }

    @Test
    fun intentKindsRouteAsTheLauncherDecides() {
        val controller = launch()
        val activity = controller.get()
        fun fromContacts(intent: Intent): Int {
            tap(activity.findViewById<View>(R.id.contactsButton)!!)
            ShadowLooper.idleMainLooper()
            deliver(controller, intent)
            return activity.navController.currentDestination!!.id
        }
        fun uri(text: String) = android.net.Uri.parse(text)
        // sip: and callto: views and a dial request open the dialer with the number.
        assertEquals(R.id.dest_dialer, fromContacts(Intent(Intent.ACTION_VIEW, uri("sip:202"))))
        assertEquals("202", dialerNumber(activity))
        assertEquals(R.id.dest_dialer, fromContacts(Intent(Intent.ACTION_VIEW, uri("callto:203"))))
        assertEquals("203", dialerNumber(activity))
        assertEquals(R.id.dest_dialer, fromContacts(Intent(Intent.ACTION_DIAL, uri("tel:204"))))
        assertEquals("204", dialerNumber(activity))
        // A dial request for a contact and an answer for an unknown call change nothing.
        assertEquals(R.id.dest_contacts, fromContacts(Intent(Intent.ACTION_DIAL, uri("content://contacts/people/1"))))
        // A share without clip data is no share: it is ignored.
        assertEquals(R.id.dest_contacts, fromContacts(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello")))
        assertEquals(R.id.dest_contacts, fromContacts(Intent("ANSWER_CALL_ACTION").putExtra("com.telvafen.syronor.EXTRA_CALL_ID", "none")))
        // The incoming-call screen's open_dialer (its way back to the launcher) opens the dialer.
        assertEquals(R.id.dest_dialer, fromContacts(Intent("open_dialer")))
        // The speed-dial widget's buttons: its call-history action opens the history, its chat action (no conversation) the history list.
        assertEquals(R.id.dest_chats, fromContacts(Intent(activity.globalConstants.prefs.value as String)))
        assertEquals(R.id.callHistoriesListFragment, fromContacts(Intent(activity.globalConstants.fileCache.value as String)))
        // A shared text with its clip data opens the share screen.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello")
        share.clipData = android.content.ClipData.newPlainText("text", "hello")
        assertEquals(R.id.shareFragment, fromContacts(share))
        // A call request places the call through the program's call path.
        deliver(controller, Intent(Intent.ACTION_CALL, uri("tel:205")))
        val calls = (activity.telephony as app.call2.CallManager).calls.value as List<*>
        assertEquals(listOf("205"), calls.map { (it as app.call2.CallConnection).info.number })
    }

    /** The Dialer button opens the dialer (clearing the keypad); digits typed on its keypad show, its right key's long press clears them and its tap deletes the last one; they stay after the Contacts tab and Back; its call button calls them. */
    @Test
    fun dialerKeypadShowsTypedDigitsAndCallsThem() {
        val activity = launch().get()
        tap(activity.findViewById<View>(R.id.contactsButton)!!)
        ShadowLooper.idleMainLooper()
        tap(activity.findViewById<View>(R.id.dialerButton)!!)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.dest_dialer, activity.navController.currentDestination?.id)
        val keypad = (screen(activity) as com.telvafen.syronor.dialer.DialerFragment).binding!!.noCallsView.binding
        fun type(vararg keys: Int) { for (key in keys) tap(keypad.keypadView.findViewById<View>(key)!!); ShadowLooper.idleMainLooper() }
        val typed = keypad.keypadScreen.bindings.userInput
        type(R.id.d_9, R.id.d_9)
        longPress(keypad.keypadView.findViewById<View>(R.id.aux_right)!!)
        ShadowLooper.idleMainLooper()
        assertEquals("", typed.text.toString())
        type(R.id.d_2, R.id.d_0, R.id.d_6, R.id.d_7, R.id.aux_right)
        assertEquals("206", typed.text.toString())
        // The Contacts tab and Back: the dialer comes back with the typed number.
        tap(activity.findViewById<View>(R.id.contactsLabel)!!)
        ShadowLooper.idleMainLooper()
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val keypadAgain = (screen(activity) as com.telvafen.syronor.dialer.DialerFragment).binding!!.noCallsView.binding
        assertEquals("206", keypadAgain.keypadScreen.bindings.userInput.text.toString())
        tap(keypadAgain.keypadView.findViewById<View>(R.id.aux_middle)!!)
        ShadowLooper.idleMainLooper()
        val calls = (activity.telephony as app.call2.CallManager).calls.value as List<*>
        assertEquals(listOf("206"), calls.map { (it as app.call2.CallConnection).info.number })
    }

    /** Back on another screen returns to the one below, the start screen (the dialer); Back there leaves the app, as at a task's root. */
    @Test
    fun backReturnsToTheStartScreenAndLeavesTheAppThere() {
        val activity = launch().get()
        tap(activity.findViewById<View>(R.id.contactsButton)!!)
        ShadowLooper.idleMainLooper()
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.dest_dialer, activity.navController.currentDestination?.id)
        assertTrue(screen(activity).requireView().isShown && !activity.isFinishing)
        tap(activity.findViewById<View>(R.id.backButton)!!)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
