/*
 * Tests the speed dial widgets through Robolectric's AppWidgetManager shadow. The first test
 * creates a mini widget with no active profile and expects the select-profile prompt. It then
 * builds and activates a profile with a stored guid and server, writes that profile's
 * speeddial.json, and expects a full widget to show the profile line and keep it after an update
 * broadcast. It also expects SpeedDialService's row factory to list both slots. The second test
 * registers a line, broadcasts a tapped row's number to the provider, and follows it through the
 * started activity and telecom to a call placed in BizInterface.
 */
package app.speeddial

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.telecom.TelecomManager
import android.widget.RemoteViewsService
import android.widget.TextView
import app.desktop.AppComponent
import app.session.LoggedInProgram
import app.session.SelfManagedAccountsTelecom
import app.shared.getProfileDataDir
import com.telvafen.syronor.App
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.syronor.registerLine
import com.telvafen.vce.BizInterface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The speed dial home-screen widgets: the providers the manifest names draw through the updater, the service lists the profile's slots. */
@RunWith(RobolectricTestRunner::class)
class SpeedDialWidgetTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.componentHolder.getComponent() as AppComponent
    /**
     * The casts to AppComponent and ProfileRegistry let the test reach the profile factory, the
     * profile map and the list subject that it fills by hand below.
     */
    private val registry = component.profileRegistryProvider.get() as ProfileRegistry
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @Test
    fun widgetAsksForAProfileThenShowsTheProfilesSlots() {
        val prompt = widgets.createWidget(MiniSpeedDialWidget::class.java, R.layout.widget_profile)
        assertEquals(app.getString(R.string.speeddial_select_profile),
            widgets.getViewFor(prompt).findViewById<TextView>(R.id.appwidget_text)!!.text.toString())

        val profile = registry.profileFactory.create("profile.test", registry.profileChangeSubject)
        // The extGuid stored here matches the guid-100 data directory the file is written to
        // below, which is how the service finds this profile's slots.
        profile.prefs.edit().putString("account.extGuid", "guid-100").putString("account.server", "pbx.test").commit()
        registry.profiles[profile.key] = profile
        registry.profileList.onNext(registry.profiles.values.toList())
        registry.activateProfile(profile)
        // The keys are slot indexes written out of order, 1 before 0. The factory's first row
        // showing AL rather than BS shows that slots are listed by key, not by position in the
        // file.
        File(getProfileDataDir(app, "guid-100"), "widget-speed-dial").apply { mkdirs() }.resolve("speeddial.json")
            .writeText("""{"1":{"name":"Bob Stone","initials":"BS","number":"102"},"0":{"name":"Ann Lee","initials":"AL","number":"101"}}""")
        // Idling the main looper lets the activation reach its observers before the full widget is
        // created and drawn.
        shadowOf(Looper.getMainLooper()).idle()

        val full = widgets.createWidget(FullSpeedDialWidget::class.java, R.layout.widget_full_centered)
        val view = widgets.getViewFor(full)
        // The expected text is the profile name, or the title when the name is empty, then " - "
        // and the stored server, for example "Work - pbx.test".
        assertEquals("${profile.profileName.ifEmpty { profile.title }} - pbx.test",
            view.findViewById<TextView>(R.id.profile_name)!!.text.toString())
        // an update broadcast to the app (both providers take it) draws the widget again, with its profile line
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(full)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("${profile.profileName.ifEmpty { profile.title }} - pbx.test",
            widgets.getViewFor(full).findViewById<TextView>(R.id.profile_name)!!.text.toString())

        val service = Robolectric.buildService(SpeedDialService::class.java).create().get()
        // The style extra carries the WidgetStyle ordinal. With Mini, each row's text1 holds the
        // slot's initials, as the check below reads.
        val rows: RemoteViewsService.RemoteViewsFactory = service.onGetViewFactory(Intent().putExtra("style", WidgetStyle.Mini.ordinal))
        // The rows are loaded by onDataSetChanged, so count and getViewAt are read only after it.
        rows.onDataSetChanged()
        assertEquals(2, rows.count)
        val first = rows.getViewAt(0).apply(app, null)
        assertEquals("AL", first.findViewById<TextView>(android.R.id.text1)!!.text.toString())
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [SelfManagedAccountsTelecom::class])
    fun tappedRowCallsTheNumberAsTyped() {
        LoggedInProgram.acceptLicence()
        registerLine(component)
        // The line is registered and telecom enabled before the tap, so the call can go out
        // through the self-managed account that SelfManagedAccountsTelecom enables when it is
        // registered.
        LoggedInProgram.enableTelecom()
        File(getProfileDataDir(app, "guid-100"), "widget-speed-dial").apply { mkdirs() }.resolve("speeddial.json")
            .writeText("""{"0":{"name":"Front desk","initials":"FD","number":"+15550199"}}""")
        val service = Robolectric.buildService(SpeedDialService::class.java).create().get()
        val rows = service.onGetViewFactory(Intent().putExtra("style", WidgetStyle.Mini.ordinal))
        rows.onDataSetChanged()
        assertEquals("FD", rows.getViewAt(0).apply(app, null).findViewById<TextView>(android.R.id.text1)!!.text.toString())
        // A tap on the row sends the widget's broadcast filled in with the row's number; the app places the call.
        val placed = BizInterface.calls.size
        app.sendBroadcast(Intent(app, FullSpeedDialWidget::class.java).putExtra(SpeedDialWidgetProvider.EXTRA_NUMBER, "+15550199"))
        shadowOf(Looper.getMainLooper()).idle()
        // The broadcast only starts an activity; building DesktopFragmented from that started
        // intent is the step that goes on to place the call.
        Robolectric.buildActivity(DesktopFragmented::class.java, shadowOf(app).nextStartedActivity!!).setup()
        val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
        LoggedInProgram.idleUntil { telecom.allOutgoingCalls.isNotEmpty() }
        // Robolectric's telecom holds the outgoing call until it is allowed; releasing it here
        // lets the engine place the call.
        telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
        LoggedInProgram.idleUntil { BizInterface.calls.size > placed }
        // The number reaches the engine as typed, plus sign included.
        assertEquals("+15550199", BizInterface.calls[placed].callInfo.otherSIPIDNumber)
    }
}
