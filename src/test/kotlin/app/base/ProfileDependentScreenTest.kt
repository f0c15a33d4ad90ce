/*
 * Opens a contact's details screen from the launcher's contacts list, then loads provisioning for
 * a different extension. The app is expected to return to the contacts list.
 */
package app.base

import android.view.View
import app.desktop.Provisioning
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.tap
import com.telvafen.syronor.contacts.ContactsFragment
import com.telvafen.syronor.contacts.badge.ContactBadgeFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A profile-dependent screen (HiltFragmentBase's destination id) closes when another account becomes active. */
@RunWith(RobolectricTestRunner::class)
class ProfileDependentScreenTest {
    private val screens = LauncherScreens.start()

    @After
    fun stop() = screens.stop()

    @Test
    fun contactDetailsCloseWhenAnotherAccountBecomesActive() {
        tap(screens.launcher.findViewById<View>(com.telvafen.syronor.R.id.contactsButton)!!)
        idleUntil(8000) { "Dana Diaz" in screens.texts() }
        val list = (screens.current() as ContactsFragment).binding!!.view.views.contactsList
        // Finds the visible row whose texts include the contact's name and scrolls to it before
        // tapping.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Dana Diaz" in LauncherScreens.texts(it) }
        list.scrollToPosition(list.getChildAdapterPosition(row))
        tap(row)
        idleUntil(8000) { screens.current() is ContactBadgeFragment }
        // Replaces 100 with 101 in the provisioning XML's element text and guid, so the loaded
        // document makes another account active.
        val xml = LoggedInProgram.provisioningXml(screens.program.server).replace(">100<", ">101<").replace("guid-100", "guid-101")
        (screens.program.component.networkMonitorProvider.get() as Provisioning).load(xml, true, null).subscribe({}, { throw it })
        idleUntil(8000) { screens.current() is ContactsFragment }
    }
}
