package com.telvafen.syronor.chats

import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactList
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import com.telvafen.myphone.proto.RequestTransferChatTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import phoneserver.PhoneServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.telvafen.syronor.tap

/**
 * Handing an SMS chat to a colleague: the chat's details menu offers the transfer, its screen lists
 * the colleagues, and the one picked takes the chat over on the server; the chat list follows.
 */
@RunWith(RobolectricTestRunner::class)
class TransferChatTest {
    @Test
    fun smsChatIsHandedToThePickedColleague() {
        val program = LoggedInProgram.start()
        try {
            program.server.receiveChatMessage("+15550200", "Is my order ready?")
            val conversation = program.server.state.conversations.values.single { it.party == "+15550200" }
            val screen = ConversationScreen()
            val current = { screen.current() }
            val chat = screen.open(conversation.id, "Dana Diaz")
            // the details button lists the chat's actions, the transfer among them
            pickInMenu(chat, "Forward")

            idleUntil { current() is TransferChatFragment && current()!!.view != null }
            val transfer = current()!!.requireView()
            val picker = current()
            val rows = transfer.findViewById<ContactList>(R.id.list_3)!!.views.contactsList
            val button = transfer.findViewById<android.view.View>(R.id.button_2)!!
            val sent = { program.server.handledRequests.count { PhoneServer.payload(it) is RequestTransferChatTo } }
            // nobody picked: the error alone, and the picker stays
            tap(button)
            assertEquals("Select at least one participant", message())
            tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            tapRow(rows, "Bob Baker")
            idleUntil { (transfer.findViewById<ContactList>(R.id.list_3)!!.selection).size == 1 }
            repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            assertEquals(listOf("Select at least one participant"), messages())
            assertEquals(0, sent())
            assertSame(picker, current())
            // the server refuses: its error shows, and the next Transfer is sent again
            val bob = synchronized(program.server.state) { program.server.state.extensions.remove("102")!! }
            tap(button)
            idleUntil { message() == "No such colleague" }
            tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            synchronized(program.server.state) { program.server.state.extensions["102"] = bob }
            assertSame(picker, current())
            tap(button)

            idleUntil { synchronized(program.server.state) { conversation.takenBy != null } }
            assertEquals(2, sent())
            assertEquals("102", conversation.takenBy)
            // the chat handed over, the screen goes back to the chat list
            idleUntil { current() is com.telvafen.syronor.chatlist.ChatListFragment }
        } finally {
            program.stop()
        }
    }
}

/** The texts of the message dialogs shown so far, and the latest one once it shows. */
private fun messages() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }.filter { it.isNotBlank() }.distinct()
private fun message(): String? { idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }; return messages().last() }
