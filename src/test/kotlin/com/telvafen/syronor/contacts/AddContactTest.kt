package com.telvafen.syronor.contacts

import app.session.LoggedInProgram.Companion.idleUntil
import android.os.Looper
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.tap
import com.telvafen.syronor.contacts.badge.ContactBadgeFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A contact added on the contact form (from the contacts list's add button) lands in the phone system's phonebook,
 * its numbers and e-mail in their own fields (the request picks the field by the kind's order in CommunicationType),
 * and the form closes back to the list, which loads again and shows it; the contact tapped next opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class AddContactTest {
    private val screens = LauncherScreens.start()

    @After
    fun stop() = screens.stop()

    @Test
    fun aContactAddedOnTheFormIsStoredByThePhoneSystem() {
        screens.launcher.switchToContacts()
        idleUntil(8000) { "Dana Diaz" in screens.texts() }
        tap((screens.current() as ContactsFragment).binding!!.view.views.btnAddContact)
        idleUntil(8000) { screens.current() is AddContactFragment }
        val form = (screens.current() as AddContactFragment).binding!!
        form.firstName.setText("Finn")
        form.lastName.setText("Fox")
        form.company.setText("Fox Freight")
        form.mobilePhone.setText("+15550400")
        tap(form.extraButton)
        tap(form.businessPhone)
        form.businessPhone.setText("+15550401")
        form.email.setText("finn@fox.test")
        tap(form.chkPhonebookPersonal)
        tap(form.primaryButton)
        idleUntil(8000) {
            screens.program.server.state.phonebook.values.any {
                it.firstName == "Finn" && it.lastName == "Fox" && it.company == "Fox Freight" &&
                    it.mobile == "+15550400" && it.number == "+15550401" && it.email == "finn@fox.test"
            }
        }
        // once stored, the form closes back to the list, which shows the new contact
        idleUntil(8000) { screens.current() is ContactsFragment }
        idleUntil(8000) { "Finn Fox" in screens.texts() }
        // the form's result goes to no other screen: the contact tapped next opens its details, which stay open
        val list = (screens.current() as ContactsFragment).binding!!.view.views.contactsList
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Finn Fox" in LauncherScreens.texts(it) }
        list.scrollToPosition(list.getChildAdapterPosition(row))
        shadowOf(Looper.getMainLooper()).idle()
        tap(row)
        idleUntil(8000) { screens.current() is ContactBadgeFragment && "finn@fox.test" in screens.texts() }
    }
}
