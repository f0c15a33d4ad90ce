/*
 * Opens the contacts search from the keypad's left auxiliary key and checks that a typed query
 * lists the phone system's matching contact and hides one that does not match. Before the launcher
 * starts, every permission the package requests is granted.
 */
package com.telvafen.syronor.contacts.search

import android.view.View
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.assertOnScreen
import com.telvafen.syronor.tap
import com.telvafen.syronor.dialer.DialerFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The keypad's search button opens the contacts search; a typed query lists the phone system's matching contact. */
@RunWith(RobolectricTestRunner::class)
class ContactsSearchTest {
    /**
     * Assigned in init only after the permissions are granted.
     */
    private val screens: LauncherScreens

    init {
        val app = RuntimeEnvironment.getApplication()
        // Reads the package's requested permissions and grants each one before the program starts.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, 4096).requestedPermissions!!)
        screens = LauncherScreens.start()
    }

    @After
    fun stop() = screens.stop()

    @Test
    fun aTypedQueryShowsTheServerContact() {
        // The launcher must have settled on the dialer before its keypad is touched.
        idleUntil { screens.current() is DialerFragment }
        // The keypad's left auxiliary key opens the contacts search.
        tap((screens.current() as DialerFragment).binding!!.noCallsView.binding.keypadView.findViewById<View>(R.id.aux_left)!!)
        idleUntil { screens.current() is ContactsSearchFragment }
        val field = (screens.current() as ContactsSearchFragment).binding!!.contactList.views.searchInput.textInput
        // The search field must be on screen before text is typed into it.
        assertOnScreen(field)
        field.setText("Dana")
        // Requires the match present and a non-match absent, so an unfiltered list does not pass.
        idleUntil(8000) { "Dana Diaz" in screens.texts() && "Evan Ellis" !in screens.texts() }
    }
}
