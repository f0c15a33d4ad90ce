package com.telvafen.syronor.desktop

import com.telvafen.syronor.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CreditsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started screens,
     * stopped in tearDown.
     */
    private val screens = LauncherScreens.start()

    @After
    fun tearDown() = screens.stop()

    /**
     * The about dialog's link opens the credits: the libraries of credits.json by name; a tapped
     * library shows its copyright lines.
     */
    @Test
    fun aboutLinkListsLibrariesAndTheirLicences() {
        val launcher = screens.launcher
        val rows = ArrayList<View>()
        // single() below fails unless exactly one drawer view carries this text.
        launcher.findViewById<View>(R.id.navigationView)!!.findViewsWithText(rows, "Voice testing", View.FIND_VIEWS_WITH_TEXT)
        LauncherScreens.openDrawer(launcher)
        tap(rows.single())
        ShadowLooper.idleMainLooper()
        tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.linkView)!!)
        ShadowLooper.idleMainLooper()
        // Robolectric records the started intent instead of launching it, so the credits activity
        // is built from that intent by hand.
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(CreditsActivity::class.java.name, started.component!!.className)
        val credits = Robolectric.buildActivity(CreditsActivity::class.java, started).setup().get()
        ShadowLooper.idleMainLooper()
        val texts = LauncherScreens.texts(credits.window.decorView)
        assertTrue(texts.toString(), "biweekly" in texts && "Bouncy Castle" in texts)
        val list = credits.findViewById<RecyclerView>(R.id.list)!!
        // Picks the one laid-out row whose only text is "biweekly"; single() fails if none or
        // several match.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { LauncherScreens.texts(it) == listOf("biweekly") }
        list.scrollToPosition(list.getChildAdapterPosition(row))
        ShadowLooper.idleMainLooper()
        tap(row)
        ShadowLooper.idleMainLooper()
        assertTrue(LauncherScreens.texts(credits.window.decorView).toString(),
            LauncherScreens.texts(credits.window.decorView).any { "Copyright (c) 2013, Michael Angstadt" in it })
    }
}
