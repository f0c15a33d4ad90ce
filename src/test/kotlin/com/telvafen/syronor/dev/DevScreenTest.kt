package com.telvafen.syronor.dev

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.assertOnScreen
import com.telvafen.syronor.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DevScreenTest {
    private val screens = LauncherScreens.start()

    @After
    fun tearDown() = screens.stop()

    /**
     * The drawer's about item opens the about dialog; the seventh click on its title opens the
     * developer screen, whose toggles show the stored developer settings.
     */
    @Test
    fun aboutTitleOpensDeveloperToggles() {
        val launcher = screens.launcher
        LauncherScreens.openDrawer(launcher)
        val rows = ArrayList<View>()
        launcher.findViewById<View>(R.id.navigationView)!!.findViewsWithText(rows, "Voice testing", View.FIND_VIEWS_WITH_TEXT)
        tap(rows.single())
        ShadowLooper.idleMainLooper()
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleView)!!
        repeat(6) { tap(title) }
        ShadowLooper.idleMainLooper()
        assertTrue(launcher.navController().currentDestination?.id != R.id.devFragment)
        tap(title)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.devFragment, launcher.navController().currentDestination?.id)
        val dev = screens.current() as DevFragment
        val aec = dev.binding.aecSwitch as CompoundButton
        assertOnScreen(aec)
        assertOnScreen(dev.binding.vp8Switch)
    }
}
