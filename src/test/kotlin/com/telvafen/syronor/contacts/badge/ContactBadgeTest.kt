/*
 * Opens a phonebook contact's details from the contacts screen and checks what each of its rows
 * and buttons starts: copying a number, sending mail, placing a call through telecom, opening a
 * chat, or opening the contact form. openDana is the common entry: it switches to contacts, taps
 * the row found by rowOf and waits until the e-mail address is on screen, which marks the details
 * as loaded. Tests that call need LoggedInProgram.enableTelecom() before the tap, and then read
 * the call from the shadow TelecomManager. Each test gets a new instance and so a new
 * LauncherScreens, which stop() ends.
 */
package com.telvafen.syronor.contacts.badge

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telecom.TelecomManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.longPress
import com.telvafen.syronor.tap
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.chatlist.ChatListFragment
import com.telvafen.syronor.chats.sms.CreateSmsFragment
import com.telvafen.syronor.contacts.AddContactFragment
import com.telvafen.syronor.contacts.ContactList
import com.telvafen.syronor.contacts.ContactsFragment
import com.telvafen.syronor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A contact's details, opened from the contacts list, and what its rows and buttons do. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class ContactBadgeTest {
    /**
     * Started while the test instance is constructed, so every test begins on a freshly started
     * launcher.
     */
    private val screens = LauncherScreens.start()

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun stop() = screens.stop()

    /** The row of [list] that reads [text], scrolled onto the screen. */
    private fun rowOf(list: RecyclerView, text: String): View {
        // Only currently attached children are searched; first throws if none of them shows the
        // text.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in LauncherScreens.texts(it) }
        // Scrolls the list to the row's adapter position; the view found before the scroll is the
        // one returned.
        list.scrollToPosition(list.getChildAdapterPosition(row))
        // Idling the main looper lets the scroll and layout finish before the caller taps or
        // long-presses the row.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return row
    }

    /** Opens the phonebook contact Dana Diaz's details from the contacts list. */
    private fun openDana(): ContactBadgeFragment {
        // Switching first lets openDana be called from whatever screen is current.
        screens.launcher.switchToContacts()
        idleUntil(8000) { "Dana Diaz" in screens.texts() }
        tap(rowOf((screens.current() as ContactsFragment).binding!!.view.views.contactsList, "Dana Diaz"))
        // The e-mail address appears only once the details have loaded, which the first wait alone
        // does not show.
        idleUntil(8000) { screens.current() is ContactBadgeFragment && "dana@example.invalid" in screens.texts() }
        return screens.current() as ContactBadgeFragment
    }

    @Test
    fun aContactOpensFromTheListAndANumberIsCopied() {
        // the phonebook entry's details: company, mobile, business number and e-mail
        val rows = openDana().list
        // Company, mobile and business number must all be listed before a row is picked, so rowOf
        // finds the number's row attached.
        idleUntil(8000) { screens.texts().containsAll(listOf("Acme Supplies", "+15550201", "+15550200")) }
        // The long press goes to the row's lt_item view, not to the row itself.
        longPress(rowOf(rows, "+15550201").findViewById<View>(R.id.lt_item)!!)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        // The clipboard's first item must hold exactly the pressed number.
        assertEquals("+15550201", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theDetailsEmailButtonWritesToTheContactAndItsCallButtonCallsIt() {
        // Must come before the call button is tapped, so the call goes through the telecom
        // service.
        LoggedInProgram.enableTelecom()
        val application = RuntimeEnvironment.getApplication()
        // Grants every permission the package requests, so neither the mail nor the call action is
        // refused.
        shadowOf(application).grantPermissions(*application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        val buttons = openDana().binding!!
        tap(buttons.btnExtraAction)
        // The extra action button starts a mail activity; nextStartedActivity returns its intent.
        val mail = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:dana@example.invalid", mail.action to Uri.decode(mail.dataString))
        // The secondary button places a call to the contact's number.
        tap(buttons.btnSecondaryAction)
        val telecom = shadowOf(application.getSystemService(TelecomManager::class.java))
        idleUntil(8000) { telecom.allOutgoingCalls.isNotEmpty() }
        // onlyOutgoingCall requires exactly one call.
        assertEquals("+15550201", telecom.onlyOutgoingCall.address.schemeSpecificPart)
    }

    /**
     * The extension's conversation opens both from its list row's chat button and from its
     * details' toggle button.
     */
    @Test
    fun anExtensionsChatButtonInTheListAndInItsDetailsOpensItsConversation() {
        screens.launcher.switchToContacts()
        idleUntil(8000) { "Alice Archer" in screens.texts() }
        // The conversation whose party is 101; both taps must open this same id.
        val alice = screens.program.server.state.conversations.values.first { it.party == "101" }
        // A function, so after going back the list is read from whichever ContactsFragment is
        // current then.
        val list = { (screens.current() as ContactsFragment).binding!!.view.views.contactsList }
        tap(rowOf(list(), "Alice Archer").findViewById<View>(R.id.chat_button)!!)
        // The safe cast keeps the wait polling until the chat screen replaces the list.
        idleUntil(8000) { (screens.current() as? ChatFragment)?.chatId == alice.id }
        screens.launcher.onBackPressedDispatcher.onBackPressed()
        // Requires the name as well as the screen, so the row can be found again after going back.
        idleUntil(8000) { screens.current() is ContactsFragment && "Alice Archer" in screens.texts() }
        tap(rowOf(list(), "Alice Archer"))
        // The toggle button is shown only once the details allow a chat, so the test waits for it
        // before tapping.
        idleUntil(8000) { (screens.current() as? ContactBadgeFragment)?.binding?.btnToggleAction?.visibility == View.VISIBLE }
        tap((screens.current() as ContactBadgeFragment).binding!!.btnToggleAction)
        idleUntil(8000) { (screens.current() as? ChatFragment)?.chatId == alice.id }
    }

    /**
     * When the contact has no main entry, its mobile number stands as the main number and the
     * toggle opens an SMS conversation.
     */
    @Test
    fun aContactsDetailsWhoseMainNumberIsItsMobileOfferSmsToIt() {
        // Dana has no main entry: her main number is her mobile, which takes an SMS
        val buttons = openDana().binding!!
        // Tapping earlier would hit a hidden button.
        idleUntil(8000) { buttons.btnToggleAction.visibility == View.VISIBLE }
        tap(buttons.btnToggleAction)
        idleUntil(8000) { screens.current() is ChatFragment }
        val conversations = screens.program.server.state.conversations
        // single demands exactly one conversation whose party is the mobile number.
        assertEquals(conversations.values.single { it.party == "+15550201" }.id, (screens.current() as ChatFragment).chatId)
    }

    /**
     * The main call button places the call through the keypad and then shows the dialer.
     */
    @Test
    fun theDetailsMainCallButtonCallsTheContactThroughTheKeypadAndShowsTheDialer() {
        // Needed before the tap, so the call reaches the telecom service.
        LoggedInProgram.enableTelecom()
        // the main call button commits the keypad's action on the number: with no calls, a call
        tap(openDana().binding!!.btnPrimaryAction)
        val telecom = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelecomManager::class.java))
        idleUntil(8000) { telecom.allOutgoingCalls.isNotEmpty() }
        // The single outgoing call goes to the contact's mobile number.
        assertEquals("+15550201", telecom.onlyOutgoingCall.address.schemeSpecificPart)
        // the committed action takes the screen to the dialer
        idleUntil(8000) { screens.current() is com.telvafen.syronor.dialer.DialerFragment }
    }

    /**
     * A phonebook contact's details offer Edit only, and a number found in no phonebook offers
     * Create only.
     */
    @Test
    fun theDetailsEditButtonSavesAPhonebookContactAndAddOpensWithAnUnsavedNumber() {
        // a phonebook contact is edited, not added again
        val dana = openDana().binding!!
        // isShown requires the button and all its parents to be visible, which means the details
        // are on screen.
        idleUntil(8000) { dana.btnEditContact.isShown }
        // Only one of Edit and Create is offered for a phonebook contact.
        assertEquals(View.GONE, dana.btnCreateContact.visibility)
        tap(dana.btnEditContact)
        // The form counts as filled once its e-mail field holds the contact's address.
        idleUntil(8000) { (screens.current() as? AddContactFragment)?.binding?.email?.text.toString() == "dana@example.invalid" }
        // saved, the details that opened the form hear it and close to the list, which shows the new name
        (screens.current() as AddContactFragment).binding!!.firstName.setText("Dina")
        // The first name was changed just before, so the save carries a changed field.
        tap((screens.current() as AddContactFragment).binding!!.primaryButton)
        // Phonebook entry 1 is changed in place; editing does not add another entry.
        idleUntil(8000) { screens.program.server.state.phonebook[1]!!.firstName == "Dina" }
        // After saving, the details close back to the list, which shows the new name.
        idleUntil(8000) { screens.current() is ContactsFragment && "Dina Diaz" in screens.texts() }
        // a number in no phonebook (an SMS chat's party, its details opened from the chat's header) is added
        tap(screens.launcher.findViewById<View>(R.id.chatsIcon)!!)
        idleUntil(8000) { (screens.current() as? ChatListFragment)?.binding != null }
        // This button opens the screen for starting a new SMS chat.
        tap((screens.current() as ChatListFragment).binding!!.fabThird)
        idleUntil(8000) { screens.current() is CreateSmsFragment && screens.current().view != null }
        // The contact list embedded in the new-SMS screen, looked up by its view id.
        val list = screens.current().requireView().findViewById<ContactList>(R.id.list_3)!!
        list.views.searchInput.textInput.setText("+15550999")
        // A typed number that matches no contact shows the raw-number row, which becomes tappable.
        idleUntil(8000) { list.views.lblCallNumber.isShown }
        tap(list.views.rawInputView)
        // The chat screen for the typed number must be open and showing it.
        idleUntil(8000) { (screens.current() as? ChatFragment)?.view != null && "+15550999" in screens.texts() }
        tap((screens.current() as ChatFragment).binding.layoutHeader)
        // Tapping the chat header opens the details for the number; the wait ends when its Create
        // button shows.
        idleUntil(8000) { (screens.current() as? ContactBadgeFragment)?.binding?.btnCreateContact?.isShown == true }
        val number = (screens.current() as ContactBadgeFragment).binding!!
        // A number in no phonebook cannot be edited, only created.
        assertEquals(View.GONE, number.btnEditContact.visibility)
        tap(number.btnCreateContact)
        // The form opens with the chat's number in its mobile field.
        idleUntil(8000) { (screens.current() as? AddContactFragment)?.binding?.mobilePhone?.text.toString() == "+15550999" }
    }
}
