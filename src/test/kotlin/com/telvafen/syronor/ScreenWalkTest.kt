package com.telvafen.syronor

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The screens a user reaches by touch from the start, on a phone's screen: the wizard's pages, then,
 * logged in, the launcher's tabs, its buttons, a row of each list and the drawer. Each tap fails on a control that is not on
 * the screen with a size; each screen reached fails on a control or text it shows that is 0 px, or that
 * lies off the window outside a list or scroller that brings it in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class ScreenWalkTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private val faults = ArrayList<String>()

    @Test
    fun eachScreenReachedFromTheStartShowsItsControlsOnTheScreen() {
        val fresh = Robolectric.buildActivity(DesktopFragmented::class.java).setup()
        idle()
        assertUsable("licence page", fresh.get().window.decorView)
        tap(fresh.get().findViewById<View>(R.id.button_permissions)!!)
        idle()
        assertUsable("get started page", fresh.get().window.decorView)
        tap(fresh.get().findViewById<View>(R.id.button_goto_wizard_step_1)!!)
        idle()
        assertUsable("account choices", ShadowDialog.getLatestDialog().window!!.decorView)
        fresh.pause().stop().destroy()
        val screens = LauncherScreens.start(licence = false)
        try {
            val launcher = screens.launcher
            assertUsable("dialer", launcher.window.decorView)
            fun open(name: String, id: Int) {
                tap(launcher.findViewById<View>(id)!!)
                screens.texts()
                assertUsable(name, launcher.window.decorView)
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { assertUsable("$name's dialog", it.window!!.decorView); it.dismiss() }
            }
            for (tab in listOf(R.id.callsLabel, R.id.chatsLabel, R.id.contactsLabel, R.id.meetingsLabel)) open(launcher.resources.getResourceEntryName(tab), tab)
            for (button in listOf(R.id.contactsButton, R.id.historyButton, R.id.recordingsButton, R.id.voicemailButton,
                    R.id.queueButton, R.id.settingsButton, R.id.parkedButton, R.id.dialerButton)) open(launcher.resources.getResourceEntryName(button), button)
            // A row of each list, a touch further: a conversation, a contact's details, a meeting.
            for ((tab, row) in listOf(R.id.chatsLabel to "Alice Archer", R.id.contactsLabel to "Alice Archer", R.id.meetingsLabel to "Weekly sync")) {
                tap(launcher.findViewById<View>(tab)!!)
                app.session.LoggedInProgram.idleUntil { row in screens.texts() }
                val views = ArrayList<View>().also { launcher.window.decorView.findViewsWithText(it, row, View.FIND_VIEWS_WITH_TEXT) }
                val list = screens.current()
                tap(views.first { it.isShown })
                app.session.LoggedInProgram.idleUntil { screens.current() !== list }
                screens.texts()
                assertUsable(row, launcher.window.decorView)
            }
            LauncherScreens.openDrawer(launcher)
            assertUsable("drawer", launcher.binding!!.navigationView)
        } finally {
            screens.stop()
        }
        if (faults.isNotEmpty()) fail(faults.joinToString("\n"))
    }

    /** Notes each shown view with content that has no size, or lies off [root]'s window outside a scroller. */
    private fun assertUsable(screen: String, root: View) {
        idle()
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
        val window = Rect(0, 0, root.rootView.width, root.rootView.height)
        fun name(v: View) = (if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null)
            ?: ((v as? TextView)?.text?.let { "\"$it\"" } ?: v.javaClass.simpleName)
        fun check(v: View, scrolled: Boolean) {
            if (v.visibility != View.VISIBLE) return
            if (hasContent(v)) {
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                val place = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
                if (v.width == 0 || v.height == 0) faults += "$screen: ${name(v)} is ${v.width}x${v.height}"
                else if (!scrolled && !window.contains(place)) faults += "$screen: ${name(v)} lies off the screen at $place"
            }
            if (v is ViewGroup) {
                val scroller = v is ScrollView || v is HorizontalScrollView || v is RecyclerView || v is AbsListView || v is androidx.core.widget.NestedScrollView || v is androidx.viewpager2.widget.ViewPager2 || v is androidx.viewpager.widget.ViewPager
                for (i in 0 until v.childCount) check(v.getChildAt(i), scrolled || scroller)
            }
        }
        check(root, false)
    }

    private fun hasContent(v: View): Boolean = when {
        v.visibility != View.VISIBLE -> false
        v is TextView -> v.text.isNotEmpty() || v.isClickable
        v is ImageView -> v.drawable != null || v.isClickable
        v is ViewGroup -> (0 until v.childCount).any { hasContent(v.getChildAt(it)) }
        else -> v.isClickable
    }
}
