package com.telvafen.syronor

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Inflates the launcher's layout and one layout of each part from the resources aapt built. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MyTheme)

    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, null, false)

    private inline fun <reified T : View> assertView(root: View, id: Int) {
        val view = root.findViewById<View>(id)
        assertNotNull("view ${context.resources.getResourceEntryName(id)} missing", view)
        assertTrue("view ${context.resources.getResourceEntryName(id)} is ${view?.javaClass?.name}", view is T)
    }

    @Test
    fun launcherLayoutInflates() {
        // DesktopBinding's layout: drawer, toolbar, navigation view and the bottom buttons.
        val root = inflate(R.layout.desktop)
        assertView<View>(root, R.id.drawerLayout)
        assertView<View>(root, R.id.navigationView)
        assertView<View>(root, R.id.contentLayout)
        assertView<Button>(root, R.id.dialerButton)
        assertView<TextView>(root, R.id.callsLabel)
    }

    @Test
    fun oneLayoutOfEachPartInflates() {
        assertView<TextView>(inflate(R.layout.dialog_message), R.id.bodyView)              // main
        val route = inflate(R.layout.route_item)                                          // calls
        assertView<TextView>(route, R.id.name)
        assertView<ProgressBar>(route, R.id.progress)
        assertView<CheckBox>(inflate(R.layout.codec_item), R.id.active)                   // telephony
        assertView<TextView>(inflate(R.layout.item_emoji), R.id.emojiView)                // chats
        assertView<CheckBox>(inflate(R.layout.choose_contact_numbers_item), R.id.checkbox) // contacts
        assertView<TextView>(inflate(R.layout.voice_mail), R.id.txt_duration)             // history
        assertView<TextView>(inflate(R.layout.presence_group_member), R.id.extension_number) // presence
        assertView<TextView>(inflate(R.layout.schedule_list_item), R.id.detailsText)      // conferences
        assertView<TextView>(inflate(R.layout.li_queue_list), R.id.title)                 // queues
        assertView<ListView>(inflate(R.layout.widget_full_centered), R.id.speed_dial_list) // speed-dial widget
        val provision = inflate(R.layout.fragment_provision)                              // provisioning
        assertView<EditText>(provision, R.id.provisionUrl)
        assertView<Button>(provision, R.id.login)
    }

    @Test
    fun pinnedNumericIdsKeepTheirValues() {
        // A few of the literal ids the code uses, by type.
        val res = context.resources
        assertTrue(res.getResourceTypeName(2131362205) == "id")
        assertTrue(res.getResourceTypeName(2132017361) == "string")
        assertTrue(res.getResourceTypeName(2131558488) == "layout")
        assertTrue(res.getResourceTypeName(2131230823) == "drawable")
        assertNotNull(res.openRawResource(2131951617))
    }
}
