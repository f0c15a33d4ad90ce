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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
