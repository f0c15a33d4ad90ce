package com.telvafen.car

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.TabTemplate
import app.callflow.SessionRefCounter
import app.call2.CallManager
import app.car.CarSession
import app.car.TabbedHomeScreen
import app.desktop.AppComponent
import app.desktop.Provisioning
import app.session.LoggedInProgram
import com.telvafen.syronor.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The car host binds the manifest's car service; its session builds the screens. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class CarServiceTest {
    private val application = RuntimeEnvironment.getApplication() as App
    private val component = application.componentHolder.getComponent() as AppComponent
    private val sessions = component.myPhoneManagerProvider.get() as SessionRefCounter

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** An active profile, made as a provisioning document is loaded. */
    private fun provision() {
        var done = false
        (component.networkMonitorProvider.get() as Provisioning).load(
            "<Account><EXTGUID>guid-100</EXTGUID><Extension>100</Extension><AuthID>100</AuthID>" +
                "<AuthPass>pw</AuthPass><AccountName>Car Test</AccountName></Account>", true, null
        ).subscribe({ done = true }, { throw it })
        while (!done) { idle(); Thread.sleep(5) }
    }

    /** A debuggable build, in which any car host may bind (the test's host is not an allow-listed one). */
    private fun debuggable() {
        application.applicationInfo.flags = application.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
    }

    /** Binds as the car host does and gives the service and the screen on top. */
    private fun bind(): Pair<CarService, Screen> {
        provision()
        debuggable()
        val service = Robolectric.buildService(CarService::class.java).create().get()
        service.onBind(Intent("androidx.car.app.CarAppService"))
        val session = service.currentSession as CarSession
        idle()
        return service to session.carContext.getCarService(ScreenManager::class.java).top
    }

    @Test
    fun hostBindsAndSessionShowsTheTabbedHomeScreen() {
        val (service, top) = bind()
        assertTrue(top is TabbedHomeScreen)
        val template = top.template as TabTemplate
        assertEquals(listOf("auto_team_tab", "auto_contacts_tab", "auto_recents_tab"), template.tabs.map { it.contentId })
        assertEquals(application.getString(com.telvafen.syronor.R.string.auto_assistant_team_tab_title), template.tabs[0].title.toString())
        assertEquals("auto_team_tab", template.activeTabContentId)
        // The shown screen holds the phone-system session until the host unbinds.
        val held = sessions.refCount
        assertTrue(held >= 1)
        service.onUnbind(Intent())
        idle()
        assertEquals(held - 1, sessions.refCount)
    }

    @Test
    fun releaseBuildRefusesAHostThatIsNotAllowListed() {
        provision()
        val service = Robolectric.buildService(CarService::class.java).create().get()
        assertThrows(SecurityException::class.java) { service.onBind(Intent("androidx.car.app.CarAppService")) }
        assertNull(service.currentSession)
    }

    @Test
    fun rowClicksCallOrOpenTheContactsNumbers() {
        LoggedInProgram.enableTelecom()
        val program = LoggedInProgram.start()
        try {
            val screens = carScreens()
            val home = screens.top
            val calls = (component.providerHolder.get() as CallManager).callList
            fun callCount() = calls.blockingFirst().size
            // A contact with several numbers opens its numbers; one of them is called and the screen closes.
            (home.template as TabTemplate).tabCallback.onTabSelected("auto_contacts_tab")
            LoggedInProgram.idleUntil { rows(home).any { it.title.toString() == "Dana Diaz" } }
            val dana = rows(home).single { it.title.toString() == "Dana Diaz" }
            assertTrue(dana.isBrowsable)
            dana.onClickListener.onClick()
            assertEquals(2, screens.stackSize)
            rows(screens.top).first().onClickListener.onClick()
            idle()
            assertEquals(1, screens.stackSize)
            LoggedInProgram.idleUntil { callCount() == 1 }
            // A recent call's row calls its number at once.
            (home.template as TabTemplate).tabCallback.onTabSelected("auto_recents_tab")
            LoggedInProgram.idleUntil { rows(home).isNotEmpty() }
            val recent = rows(home).first()
            assertTrue(!recent.isBrowsable)
            recent.onClickListener.onClick()
            LoggedInProgram.idleUntil { callCount() == 2 }
        } finally {
            program.stop()
        }
    }

    @Test
    fun teamTabShowsTheFavoritesAndAContactOpensItsNumbers() {
        val program = LoggedInProgram.start()
        try {
            // Carol is the user's favorite on the phone system.
            val state = program.server.state
            program.server.publish(synchronized(state) { state.favorites += "103"; state.groups() })
            LoggedInProgram.idleUntil {
                program.controller.stateUpdates.value!!.phoneClient.localGroups.itemsList.any { it.name == "___FAVORITES" && it.members.itemsCount == 1 }
            }
            val screens = carScreens()
            val home = screens.top
            LoggedInProgram.idleUntil { rows(home).isNotEmpty() }
            assertEquals(listOf("Carol Cooper"), rows(home).map { it.title.toString() })
            // Her contact offers her extension and her mobile, each under its own kind.
            (home.template as TabTemplate).tabCallback.onTabSelected("auto_contacts_tab")
            LoggedInProgram.idleUntil { rows(home).any { it.title.toString() == "Carol Cooper" } }
            rows(home).single { it.title.toString() == "Carol Cooper" }.onClickListener.onClick()
            assertEquals(listOf("103 | EXTENSION", "+15550103 | MOBILE"), rows(screens.top).map { "${it.title} | ${it.texts.single()}" })
        } finally {
            program.stop()
        }
    }

    @Test
    fun tabPicksRedrawOnlyOnAChange() {
        val (_, top) = bind()
        val callback = (top.template as TabTemplate).tabCallback
        val version = top.templateVersion
        callback.onTabSelected("auto_team_tab")
        assertEquals(version, top.templateVersion)
        callback.onTabSelected("auto_recents_tab")
        assertEquals(version + 1, top.templateVersion)
        val template = top.template as TabTemplate
        assertEquals("auto_recents_tab", template.activeTabContentId)
        // Until the lists arrive the tab shows progress and offers no search.
        val list = template.tabContents.template as ListTemplate
        assertTrue(list.isLoading)
        assertTrue(list.actions.isEmpty())
    }

    /** The car host's screens of a bound car service's session. */
    private fun carScreens(): ScreenManager {
        debuggable()
        val service = Robolectric.buildService(CarService::class.java).create().get()
        service.onBind(Intent("androidx.car.app.CarAppService"))
        return (service.currentSession as CarSession).carContext.getCarService(ScreenManager::class.java)
    }

    /** A screen's list rows (of its selected tab on the home screen). */
    private fun rows(screen: Screen): List<Row> = when (val t = screen.template) {
        is TabTemplate -> (t.tabContents.template as ListTemplate).singleList?.items.orEmpty().map { it as Row }
        else -> (t as ListTemplate).singleList?.items.orEmpty().map { it as Row }
    }
}
