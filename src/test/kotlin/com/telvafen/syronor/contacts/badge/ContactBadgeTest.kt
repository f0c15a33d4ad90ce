package com.telvafen.syronor.contacts.badge

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telecom.TelecomManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.chats.ChatFragment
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
@Config(qualifiers = "w400dp-h1600dp", shadows = [app.session.SelfManagedAccountsTelecom::class])
class ContactBadgeTest {
    private val screens = LauncherScreens.start()

    @After
    fun stop() = screens.stop()

    private fun rowOf(list: ViewGroup, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in LauncherScreens.texts(it) }

    /** Opens the phonebook contact Dana Diaz's details from the contacts list. */
    private fun openDana(): ContactBadgeFragment {
        screens.launcher.switchToContacts()
        idleUntil(8000) { "Dana Diaz" in screens.texts() }
        rowOf((screens.current() as ContactsFragment).binding!!.view.views.contactsList, "Dana Diaz").performClick()
        idleUntil(8000) { screens.current() is ContactBadgeFragment && "dana@example.invalid" in screens.texts() }
        return screens.current() as ContactBadgeFragment
    }

    @Test
    fun aContactOpensFromTheListAndANumberIsCopied() {
        // the phonebook entry's details: company, mobile, business number and e-mail
        val rows = openDana().list
        idleUntil(8000) { screens.texts().containsAll(listOf("Acme Supplies", "+15550201", "+15550200")) }
        rowOf(rows, "+15550201").findViewById<View>(R.id.lt_item)!!.performLongClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("+15550201", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theDetailsEmailButtonWritesToTheContactAndItsCallButtonCallsIt() {
        LoggedInProgram.enableTelecom()
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(*application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        val buttons = openDana().binding!!
        buttons.btnExtraAction.performClick()
        val mail = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:dana@example.invalid", mail.action to Uri.decode(mail.dataString))
        buttons.btnSecondaryAction.performClick()
        val telecom = shadowOf(application.getSystemService(TelecomManager::class.java))
        idleUntil(8000) { telecom.allOutgoingCalls.isNotEmpty() }
        assertEquals("+15550201", telecom.onlyOutgoingCall.address.schemeSpecificPart)
    }

    @Test
    fun anExtensionsChatButtonInTheListAndInItsDetailsOpensItsConversation() {
        screens.launcher.switchToContacts()
        idleUntil(8000) { "Alice Archer" in screens.texts() }
        val alice = screens.program.server.state.conversations.values.first { it.party == "101" }
        val list = { (screens.current() as ContactsFragment).binding!!.view.views.contactsList }
        rowOf(list(), "Alice Archer").findViewById<View>(R.id.chat_button)!!.performClick()
        idleUntil(8000) { (screens.current() as? ChatFragment)?.chatId == alice.id }
        screens.launcher.onBackPressedDispatcher.onBackPressed()
        idleUntil(8000) { screens.current() is ContactsFragment && "Alice Archer" in screens.texts() }
        rowOf(list(), "Alice Archer").performClick()
        idleUntil(8000) { (screens.current() as? ContactBadgeFragment)?.binding?.btnToggleAction?.visibility == View.VISIBLE }
        (screens.current() as ContactBadgeFragment).binding!!.btnToggleAction.performClick()
        idleUntil(8000) { (screens.current() as? ChatFragment)?.chatId == alice.id }
    }

    @Test
    fun theDetailsMainCallButtonCallsTheContactThroughTheKeypadAndShowsTheDialer() {
        LoggedInProgram.enableTelecom()
        // the main call button commits the keypad's action on the number: with no calls, a call
        openDana().binding!!.btnPrimaryAction.performClick()
        val telecom = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelecomManager::class.java))
        idleUntil(8000) { telecom.allOutgoingCalls.isNotEmpty() }
        assertEquals("+15550201", telecom.onlyOutgoingCall.address.schemeSpecificPart)
        // the committed action takes the screen to the dialer
        idleUntil(8000) { screens.current() is com.telvafen.syronor.dialer.DialerFragment }
    }
}
