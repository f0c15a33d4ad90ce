package com.telvafen.syronor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import app.session.LoggedInProgram
import phoneserver.PhoneServer

/** Starts the program as Android does: the App from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun appStartsAndLauncherOpens() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(!activity.isFinishing)
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val screen = host!!.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
        // What the launcher shows, for the README's start command.
        println("screen: " + screen.javaClass.name)
        println("texts: " + texts(activity.window.decorView))
        // A fresh install has neither an accepted licence nor a profile: the start routes to the wizard.
        assertTrue(screen is com.telvafen.syronor.wizard.WizardFragment)
    }

    /**
     * The start with an account: the phone-system stand-in on loopback, its test account provisioned
     * behind the accepted licence, the launcher logged in; the call history it shows comes from the server.
     */
    @Test
    fun loggedInStartShowsTheServersData() {
        val screens = LauncherScreens.start()
        try {
            tap(screens.launcher.findViewById<View>(R.id.historyButton)!!)
            LoggedInProgram.idleUntil { "Alice Archer" in screens.texts() }
            println("logged in to " + screens.program.server.baseUrl() + " as " + PhoneServer.TEST_EXTENSION)
            println("screen: " + screens.current().javaClass.name)
            println("texts: " + screens.texts().filter { it.isNotEmpty() })
        } finally {
            screens.stop()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
