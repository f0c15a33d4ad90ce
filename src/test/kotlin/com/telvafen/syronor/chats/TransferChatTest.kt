package com.telvafen.syronor.chats

import androidx.navigation.fragment.NavHostFragment
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import chat.ChatMenuAction
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
            tap(chat.contextMenuView)
            idleUntil { ChatMenuAction.Forward in chat.viewModel.menuActions }
            chat.forwardRelay.onNext(Unit)

            idleUntil { current() is TransferChatFragment && current()!!.view != null }
            val transfer = current()!!.requireView()
            val rows = transfer.findViewById<ContactList>(R.id.list_3)!!.views.contactsList
            tapRow(rows, "Bob Baker")
            idleUntil { (transfer.findViewById<ContactList>(R.id.list_3)!!.selection).size == 1 }
            tap(transfer.findViewById<android.view.View>(R.id.button_2)!!)

            idleUntil { synchronized(program.server.state) { conversation.takenBy != null } }
            assertEquals("102", conversation.takenBy)
            // the chat handed over, the screen goes back to the chat list
            idleUntil { current() is com.telvafen.syronor.chatlist.ChatListFragment }
        } finally {
            program.stop()
        }
    }
}
