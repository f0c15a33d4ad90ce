package com.telvafen.syronor.chatlist

import androidx.fragment.app.DialogFragment
import app.chatlist.Chat
import app.chatlist.ChatListAdapter
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.chats.ChatListScreen
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import phoneserver.PhoneServerState
import com.telvafen.syronor.tap
import com.telvafen.syronor.chats.rowOf
import com.telvafen.syronor.chats.ChatFragment

/**
 * The chat list shows the server's conversations with their unread counts, follows new messages (a chat opened marks what it showed
 * read on the server, and its row and the Chats tab's badge then count as the server does; a reply of one's own counts none), and its
 * search keeps the matching ones;
 * a long-pressed row is selected, and the list's archive and delete buttons archive or (once confirmed) delete it on the server
 * and say so; an archived chat leaves the list and its selection, and an archive the server refuses shows its error without
 * stopping the next one; the Archive filter lists the archived chats only; back from a chat, the list does not say its last message again and keeps its filter;
 * the new chat button lists the colleagues, a typed part of a name narrows them, and the one tapped gets a chat on the server, which opens.
 */
@RunWith(RobolectricTestRunner::class)
class ChatListTest {
    @Test
    fun chatListShowsConversationsWithUnreadCountsAndFollowsNewMessages() {
        val program = LoggedInProgram.start()
        try {
            val screen = ChatListScreen()
            val rows = {
                val adapter = (screen.current() as? ChatListFragment)?.recyclerView?.adapter as ChatListAdapter?
                adapter?.items.orEmpty().map { it as Chat }.map { Triple(it.title, it.lastMsgText, it.unreadMessagesCount) }
            }
            // The stand-in's state starts with one unread message from Alice.
            LoggedInProgram.idleUntil { rows() == listOf(Triple("Alice Archer", "Hello from Alice", 1)) }

            program.server.receiveChatMessage("101", "Are you there?")
            program.server.receiveChatMessage("102", "Hi from Bob")
            // Bob's new conversation is announced before its message and counts: the row fills in as they come.
            LoggedInProgram.idleUntil { rows() == listOf(Triple("Bob Baker", "Hi from Bob", 1), Triple("Alice Archer", "Are you there?", 2)) }

            // Alice's chat opened from her row shows her messages: they are marked read on the server, and so is one that comes
            // while it is open; back on the list her row counts none, the Chats tab's badge Bob's chat alone
            val state = program.server.state
            val alice = synchronized(state) { state.conversations.values.single { it.party == "101" } }
            val badge = screen.activity.findViewById<TextView>(R.id.chatBadge)!!
            openAndLeave(screen, "Alice Archer") {
                idleUntil { synchronized(state) { alice.messages.none { it.isNew } } }
                program.server.receiveChatMessage("101", "Still there?")
                idleUntil { synchronized(state) { alice.messages.last().text == "Still there?" && alice.messages.none { it.isNew } } }
            }
            idleUntil { rows() == listOf(Triple("Alice Archer", "Still there?", 0), Triple("Bob Baker", "Hi from Bob", 1)) }
            idleUntil { badge.isShown && badge.text.toString() == "1" }
            // a reply of one's own raises no count, in this list nor in one made anew
            openAndLeave(screen, "Alice Archer") {
                val keyboard = (screen.current() as ChatFragment).binding.editMsg.also { tap(it) }.onCreateInputConnection(EditorInfo())!!
                keyboard.commitText("On my way", 1)
                keyboard.performEditorAction(EditorInfo.IME_ACTION_SEND)
                idleUntil { synchronized(state) { alice.messages.last().text == "On my way" } }
            }
            idleUntil { rows() == listOf(Triple("Alice Archer", "On my way", 0), Triple("Bob Baker", "Hi from Bob", 1)) }
            idleUntil { badge.isShown && badge.text.toString() == "1" }
            val anew = ChatListScreen().current() as ChatListFragment
            idleUntil { (anew.recyclerView.adapter as ChatListAdapter).items.map { (it as Chat).title to it.unreadMessagesCount } ==
                listOf("Alice Archer" to 0, "Bob Baker" to 1) }
            // a message puts Bob's chat on top, and the list the Chats tab makes anew after the Calls tab keeps it there
            program.server.receiveChatMessage("102", "Bob again")
            idleUntil { rows().map { it.first } == listOf("Bob Baker", "Alice Archer") }
            tap(screen.activity.findViewById<View>(R.id.callsIcon)!!)
            idleUntil { screen.current() !is ChatListFragment }
            screen.openList()
            idleUntil { rows().map { it.first } == listOf("Bob Baker", "Alice Archer") }
        } finally {
            program.stop()
        }
    }

    @Test
    fun searchTextKeepsTheMatchingConversations() {
        val program = LoggedInProgram.start()
        try {
            program.server.receiveChatMessage("102", "Hi from Bob")
            val screen = ChatListScreen()
            val list = { screen.current() as? ChatListFragment }
            val titles = { (list()?.recyclerView?.adapter as ChatListAdapter?)?.items.orEmpty().map { (it as Chat).title } }
            LoggedInProgram.idleUntil { titles().size == 2 }
            list()!!.getSearchLayout().searchView.textInput.setText("Bob")
            LoggedInProgram.idleUntil { titles() == listOf("Bob Baker") }
        } finally {
            program.stop()
        }
    }

    @Test
    fun aLongPressedConversationIsDeletedAndAnotherArchivedWithTheListButtons() = bobAndAliceInTheList { program, bob, alice, list ->
        val conversations = program.server.state.conversations
        val buttons = list.getSearchLayout()

        longPress(list, "Alice Archer")
        idleUntil { buttons.deleteButton.visibility == View.VISIBLE }
        tap(buttons.deleteButton)
        val confirmation = { (list.childFragmentManager.findFragmentByTag("Chats delete confirmation") as DialogFragment?)?.dialog as AlertDialog? }
        idleUntil { confirmation()?.isShowing == true }
        tap(confirmation()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { synchronized(program.server.state) { alice.id !in conversations } }
        messageShown("Done")
        assertFalse(bob.archived)
        // the server deletes before the list hears of it: as a user does, wait until Alice's row has left the list
        // and her selection's buttons with it, or Bob's long press joins her selection and the archive goes for her
        idleUntil { buttons.archiveButton.visibility != View.VISIBLE }

        longPress(list, "Bob Baker")
        idleUntil { buttons.archiveButton.visibility == View.VISIBLE }
        tap(buttons.archiveButton)
        idleUntil { synchronized(program.server.state) { bob.archived } }
        messageShown("Chat archived")
        // the archived chat leaves the inbox, and the selection ends with it
        idleUntil { (list.recyclerView.adapter as ChatListAdapter).items.none { (it as Chat).title == "Bob Baker" } }
        idleUntil { buttons.archiveButton.visibility != View.VISIBLE }
        // Bob's chat opened from the Archive filter and left with Back: the list says nothing again
        list.spinner!!.setSelection(1)
        val current = { list.parentFragmentManager.primaryNavigationFragment }
        tap(rowOf(list.recyclerView, "Bob Baker", whole = true))
        idleUntil { current() is com.telvafen.syronor.chats.ChatFragment }
        list.requireActivity().onBackPressedDispatcher.onBackPressed()
        idleUntil { current() === list && list.binding != null }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        // and it is still on the Archive filter, listing the archived chat
        assertEquals(1, list.spinner!!.selectedItemPosition)
        idleUntil { (list.recyclerView.adapter as ChatListAdapter).items.map { (it as Chat).title } == listOf("Bob Baker") }
    }

    @Test
    fun anArchiveTheServerRefusesShowsItsErrorAndTheNextArchiveStillShowsItsMessage() = bobAndAliceInTheList { program, bob, alice, list ->
        val conversations = program.server.state.conversations
        val archive = list.getSearchLayout().archiveButton
        longPress(list, "Bob Baker")
        idleUntil { archive.visibility == View.VISIBLE }
        // Bob's chat leaves the server unannounced, so the server refuses its archive: the error shows, the selection ends
        synchronized(program.server.state) { conversations.remove(bob.id) }
        tap(archive)
        messageShown("No such conversation")
        idleUntil { archive.visibility != View.VISIBLE }

        longPress(list, "Alice Archer")
        idleUntil { archive.visibility == View.VISIBLE }
        tap(archive)
        idleUntil { synchronized(program.server.state) { alice.archived } }
        messageShown("Chat archived")
    }

    @Test
    fun theArchiveFilterListsTheArchivedChatsOnly() {
        val program = LoggedInProgram.start()
        try {
            program.server.receiveChatMessage("102", "Hi from Bob")
            synchronized(program.server.state) { program.server.state.conversations.values.single { it.party == "102" }.archived = true }
            val list = ChatListScreen().current() as ChatListFragment
            val titles = { (list.recyclerView.adapter as ChatListAdapter).items.map { (it as Chat).title } }
            idleUntil { titles() == listOf("Alice Archer") }
            list.spinner!!.setSelection(1) // Archive
            idleUntil { titles() == listOf("Bob Baker") }
        } finally {
            program.stop()
        }
    }

    @Test
    fun theNewChatButtonListsColleaguesAndATypedNamesColleagueTappedOpensANewChatWithThem() {
        val program = LoggedInProgram.start()
        try {
            val screen = ChatListScreen()
            tap(screen.buttons.addButton)
            idleUntil { (screen.current() as? com.telvafen.syronor.chats.CreateChatFragment)?.binding != null }
            val list = (screen.current() as com.telvafen.syronor.chats.CreateChatFragment).binding!!.contactsGroup
            rowOf(list.views.contactsList, "Alice Archer")
            list.views.searchInput.textInput.setText("bAK")
            idleUntil { LauncherScreens.texts(list.views.contactsList).none { "Alice" in it } }
            tap(rowOf(list.views.contactsList, "Bob Baker"))
            idleUntil { (screen.current() as? ChatFragment)?.viewBinding != null }
            val bob = synchronized(program.server.state) { program.server.state.conversations.values.single { it.party == "102" } }
            assertEquals(bob.id, (screen.current() as ChatFragment).chatId)
        } finally {
            program.stop()
        }
    }

    /** The list with Alice's chat and Bob's new one (his message just in), for [test]; the program stops after it. */
    private fun bobAndAliceInTheList(test: (LoggedInProgram, PhoneServerState.Conversation, PhoneServerState.Conversation, ChatListFragment) -> Unit) {
        val program = LoggedInProgram.start()
        try {
            program.server.receiveChatMessage("102", "Hi from Bob")
            val chats = program.server.state.conversations.values
            test(program, chats.single { it.party == "102" }, chats.single { it.party == "101" }, ChatListScreen().current() as ChatListFragment)
        } finally {
            program.stop()
        }
    }

    /** Opens the chat [name] from its row in [screen]'s list, runs [inChat] there and goes Back to the list. */
    private fun openAndLeave(screen: ChatListScreen, name: String, inChat: () -> Unit) {
        val list = screen.current() as ChatListFragment
        tap(rowOf(list.recyclerView, name, whole = true))
        idleUntil { (screen.current() as? ChatFragment)?.viewBinding != null }
        inChat()
        list.requireActivity().onBackPressedDispatcher.onBackPressed()
        idleUntil { screen.current() === list && list.binding != null }
    }

    private fun longPress(list: ChatListFragment, name: String) {
        com.telvafen.syronor.longPress(rowOf(list.recyclerView, name))
    }

    /** The list's message dialog, as a user reads it and taps its OK. */
    private fun messageShown(text: String) {
        val dialog = { ShadowDialog.getLatestDialog() as AlertDialog? }
        idleUntil { dialog()?.isShowing == true && LauncherScreens.texts(dialog()!!.window!!.decorView).any { text in it } }
        tap(dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE))
    }
}
