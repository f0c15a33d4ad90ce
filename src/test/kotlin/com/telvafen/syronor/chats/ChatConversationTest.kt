package com.telvafen.syronor.chats

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.chatlist.ChatListFragment
import com.telvafen.syronor.assertOnScreen
import com.telvafen.syronor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The conversation opened from the chat list sends a typed text on the keyboard's Send (an empty field nothing), empties the field for the
 * next text, and shows what the server pushes;
 * its details menu archives it and restores it from the archive (each time it is picked, a restore saying so), (once confirmed)
 * deletes it on the server and leaves it, and opens the screen that adds participants to it, which does not offer the member it
 * was passed as in the chat, and where a colleague picked and added joins the group on the server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatConversationTest {
    @Test
    fun typedTextReachesTheServerAndAPushedMessageShows() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().visible().get() as FragmentActivity
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.conversationListFragment)
            val list = { (host.childFragmentManager.primaryNavigationFragment as? ChatListFragment)?.recyclerView }
            LoggedInProgram.idleUntil { (list()?.childCount ?: 0) > 0 }
            tapRow(list()!!, "Alice Archer")
            val chat = { host.childFragmentManager.primaryNavigationFragment as? ChatFragment }
            LoggedInProgram.idleUntil { chat()?.viewBinding != null }
            val rows = { chat()!!.binding.messagesList.let { l -> (0 until l.childCount).map { l.getChildAt(it) } } }
            LoggedInProgram.idleUntil { rows().isNotEmpty() }

            val conversation = program.server.state.conversations.values.first()
            val sent = synchronized(program.server.state) { conversation.messages.size }
            // the keyboard's action on the field is Send: on an empty field it sends nothing, on the typed text it sends that
            val editor = EditorInfo()
            tap(chat()!!.binding.editMsg)
            assertOnScreen(chat()!!.binding.imgEmoji)
            val keyboard = chat()!!.binding.editMsg.onCreateInputConnection(editor)!!
            assertEquals(EditorInfo.IME_ACTION_SEND, editor.imeOptions and (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION))
            keyboard.performEditorAction(EditorInfo.IME_ACTION_SEND)
            keyboard.commitText("Hello Alice", 1)
            keyboard.performEditorAction(EditorInfo.IME_ACTION_SEND)
            LoggedInProgram.idleUntil { synchronized(program.server.state) { conversation.messages.size > sent } }
            assertEquals(listOf("Hello Alice"), synchronized(program.server.state) { conversation.messages.drop(sent).map { it.text } })
            // the field is empty after the send: the next text is sent alone
            idleUntil { chat()!!.binding.editMsg.text.isEmpty() }
            keyboard.commitText("Lunch?", 1)
            keyboard.performEditorAction(EditorInfo.IME_ACTION_SEND)
            LoggedInProgram.idleUntil { synchronized(program.server.state) { conversation.messages.size > sent + 1 } }
            assertEquals(listOf("Hello Alice", "Lunch?"), synchronized(program.server.state) { conversation.messages.drop(sent).map { it.text } })

            program.server.receiveChatMessage("101", "Pushed from Alice")
            LoggedInProgram.idleUntil { rows().any { "Pushed from Alice" in texts(it) } }
        } finally {
            program.stop()
        }
    }

    @Test
    fun theDetailsMenuArchivesRestoresAndDeletesTheConversation() {
        val program = LoggedInProgram.start()
        try {
            val conversation = program.server.state.conversations.values.first()
            // the conversation opened from the chat list's row
            val screen = ChatListScreen().apply { pick((current() as ChatListFragment).recyclerView, "Alice Archer") }
            idleUntil { (screen.current() as? ChatFragment)?.viewBinding != null }
            val chat = screen.current() as ChatFragment
            // each pick reaches the server, the second as the first; a restore says so
            repeat(2) {
                pick(chat, "Archive")
                idleUntil { synchronized(program.server.state) { conversation.archived } }
                ShadowToast.reset()
                pick(chat, "Restore")
                idleUntil { synchronized(program.server.state) { !conversation.archived } }
                idleUntil { ShadowToast.getTextOfLatestToast() == "Chat restored from the archive" }
            }
            pick(chat, "Delete")
            idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            idleUntil { synchronized(program.server.state) { conversation.id !in program.server.state.conversations } }
            // the deleted conversation's screen leaves, back to the list
            idleUntil { screen.current() is ChatListFragment }
        } finally {
            program.stop()
        }
    }

    @Test
    fun theDetailsMenuAddsTheColleaguePickedOnItsScreenToTheGroup() {
        val program = LoggedInProgram.start()
        try {
            val group = synchronized(program.server.state) { program.server.state.conversationOf("100:101:102").apply { publicName = "Planning" } }
            val screen = ConversationScreen()
            val chat = screen.open(group.id, "Planning")
            // a chat with colleagues offers no blocking: each entry's title names what it runs
            assertEquals(listOf("Add participants", "Archive", "Delete"), titles(menu(chat, "Add participants")))
            pick(chat, "Add participants")
            idleUntil { (screen.current() as? AddChatParticipantsFragment)?.binding != null }
            val picker = (screen.current() as AddChatParticipantsFragment).binding!!
            val rows = picker.contactList.views.contactsList
            val carol = rowOf(rows, "Carol Cooper")
            // the member the menu's Add passes as in the chat already is not offered again
            assertFalse((0 until rows.childCount).any { "Alice Archer" in texts(rows.getChildAt(it)) })
            tap(carol)
            idleUntil { picker.btnChatCreate.isShown }
            tap(picker.btnChatCreate)
            idleUntil { synchronized(program.server.state) { group.members == listOf("101", "102", "103") } }
            // back on the group's conversation
            idleUntil { screen.chat?.chatId == group.id }
        } finally {
            program.stop()
        }
    }

    // the details button's menu, once it offers [title] (it follows the chat as the server reports it)
    private fun menu(chat: ChatFragment, title: String): android.widget.ListView {
        var menu: android.widget.ListView? = null
        idleUntil {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.dismiss()
            tap(chat.binding.btnDetails)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            menu = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView
            menu?.let { title in titles(it) } == true
        }
        return menu!!
    }

    private fun titles(menu: android.widget.ListView) = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as MenuItem).title.toString() }

    // the menu's entry [title] tapped
    private fun pick(chat: ChatFragment, title: String) {
        val menu = menu(chat, title)
        val i = titles(menu).indexOf(title)
        assertOnScreen(menu.getChildAt(i))
        menu.performItemClick(menu.getChildAt(i), i, 0)
    }

    private fun texts(v: android.view.View): String = when (v) {
        is android.widget.TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) }
        else -> ""
    }
}
