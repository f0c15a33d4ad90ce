package com.telvafen.syronor.chats

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.inputmethod.EditorInfo
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.R
import com.telvafen.syronor.chatlist.ChatListFragment
import com.telvafen.syronor.chatlist.ChatSelectorFragment
import com.telvafen.syronor.assertOnScreen
import com.telvafen.syronor.longPress
import com.telvafen.syronor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The conversation opened from the chat list sends a typed text on the keyboard's Send (an empty field nothing), empties the field for the
 * next text, and shows what the server pushes, which a long press selects and the selection bar's Copy copies, its Share offers to
 * the share chooser and its Forward sends to each chat picked in the chat picker (a long press, then taps, pick and unpick, each
 * picked chat showing picked), which then goes back to the chat (a forward the server refuses shows its error, and the next one still goes)
 * and raises no unread count of a picked chat;
 * its details menu archives it and restores it from the archive (each time it is picked, a restore saying so), (once confirmed)
 * deletes it on the server and leaves it, and, in a one-to-one chat (a group's menu offers none), opens the screen that adds
 * participants to it, which does not offer the chat's member, and where a colleague picked and added joins the chat on the server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatConversationTest {
    @Test
    fun typedTextReachesTheServerAndAPushedMessageShows() {
        val program = LoggedInProgram.start()
        try {
            val screen = ChatListScreen()
            tapRow((screen.current() as ChatListFragment).recyclerView, "Alice Archer")
            val chat = { screen.current() as? ChatFragment }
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
            // a long-pressed message is selected: the selection bar's Copy puts its text on the clipboard and ends the selection
            longPress(rowOf(chat()!!.binding.messagesList, "Pushed from Alice"))
            idleUntil { chat()!!.binding.copyButton.isShown }
            tap(chat()!!.binding.copyButton)
            val clipboard = chat()!!.requireContext().getSystemService(android.content.ClipboardManager::class.java)!!
            assertEquals("Pushed from Alice", clipboard.primaryClip!!.getItemAt(0).text.toString())
            idleUntil { !chat()!!.binding.listContainer.isShown }
            // the selection bar's Share offers the message's text to the share chooser
            longPress(rowOf(chat()!!.binding.messagesList, "Pushed from Alice"))
            idleUntil { chat()!!.binding.btnShare.isShown }
            tap(chat()!!.binding.btnShare)
            var chooser: android.content.Intent? = null
            idleUntil { org.robolectric.Shadows.shadowOf(screen.activity).nextStartedActivity?.also { chooser = it } != null }
            assertEquals(android.content.Intent.ACTION_CHOOSER, chooser!!.action)
            val share = chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            assertEquals(android.content.Intent.ACTION_SEND to "Pushed from Alice", share.action to share.getStringExtra(android.content.Intent.EXTRA_TEXT))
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
                pickInMenu(chat, "Archive")
                idleUntil { synchronized(program.server.state) { conversation.archived } }
                ShadowToast.reset()
                pickInMenu(chat, "Restore")
                idleUntil { synchronized(program.server.state) { !conversation.archived } }
                idleUntil { ShadowToast.getTextOfLatestToast() == "Chat restored from the archive" }
            }
            pickInMenu(chat, "Delete")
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
    fun theDetailsMenuAddsTheColleaguePickedOnItsScreenToTheChat() {
        val program = LoggedInProgram.start()
        try {
            val alice = program.server.state.conversations.values.single()
            val group = synchronized(program.server.state) { program.server.state.conversationOf("100:101:102").apply { publicName = "Planning" } }
            val screen = ConversationScreen()
            // a group chat's menu offers no adding (as ChatActionsMapper has it: a one-to-one chat's only)
            assertEquals(listOf("Archive", "Delete"), titles(detailsMenu(screen.open(group.id, "Planning"), "Archive")))
            (ShadowDialog.getLatestDialog() as AlertDialog).cancel()
            val chat = screen.open(alice.id, "Alice Archer")
            // a chat with a colleague offers no blocking: each entry's title names what it runs
            assertEquals(listOf("Add participants", "Archive", "Delete"), titles(detailsMenu(chat, "Add participants")))
            pickInMenu(chat, "Add participants")
            idleUntil { (screen.current() as? AddChatParticipantsFragment)?.binding != null }
            val picker = (screen.current() as AddChatParticipantsFragment).binding!!
            val rows = picker.contactList.views.contactsList
            val carol = rowOf(rows, "Carol Cooper")
            // the chat's member is not offered again
            assertFalse((0 until rows.childCount).any { "Alice Archer" in texts(rows.getChildAt(it)) })
            tap(carol)
            idleUntil { picker.btnChatCreate.isShown }
            tap(picker.btnChatCreate)
            idleUntil { synchronized(program.server.state) { alice.members == listOf("101", "103") } }
            // back on the conversation
            idleUntil { screen.chat?.chatId == alice.id }
        } finally {
            program.stop()
        }
    }

    @Test
    fun forwardCopiesTheMessageIntoEachChatPickedInTheChatPicker() {
        val program = LoggedInProgram.start()
        try {
            val state = program.server.state
            val alice = state.conversations.values.single()
            val (bob, group) = synchronized(state) { state.conversationOf("102") to state.conversationOf("100:101:102").apply { publicName = "Planning" } }
            val carol = synchronized(state) { state.conversationOf("103") }
            program.server.receiveChatMessage("102", "Hi from Bob")
            program.server.receiveChatMessage("101", "Minutes are out")
            val screen = ConversationScreen()
            val chat = screen.open(alice.id, "Alice Archer")
            longPress(rowOf(chat.binding.messagesList, "Minutes are out"))
            idleUntil { chat.binding.btnForward.isShown }
            tap(chat.binding.btnForward)
            idleUntil { (screen.current() as? ChatSelectorFragment)?.binding != null }
            // a long press picks a chat; then a tap picks another, and a second tap unpicks it; each picked chat shows picked;
            // Forward then shows and sends the message to the picked ones
            val picker = (screen.current() as ChatSelectorFragment).binding!!
            val row = { name: String -> rowOf(picker.listChats, name, whole = true) }
            // a forward to a chat the server no longer has shows its error; the picker stays for the next forward
            longPress(row("Carol Cooper"))
            idleUntil { picker.btnForward.isShown }
            synchronized(state) { state.conversations.remove(carol.id) }
            tap(picker.btnForward)
            val dialog = { ShadowDialog.getLatestDialog() as AlertDialog? }
            idleUntil { dialog()?.isShowing == true && com.telvafen.syronor.LauncherScreens.texts(dialog()!!.window!!.decorView).any { "No such conversation" in it } }
            tap(dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE))
            tap(row("Carol Cooper"))
            idleUntil { !row("Carol Cooper").isActivated }
            longPress(row("Bob Baker"))
            idleUntil { row("Bob Baker").isActivated }
            tap(row("Planning"))
            tap(row("Alice Archer"))
            idleUntil { row("Alice Archer").isActivated }
            tap(row("Alice Archer"))
            idleUntil { row("Bob Baker").isActivated && row("Planning").isActivated && !row("Alice Archer").isActivated }
            idleUntil { picker.btnForward.isShown }
            tap(picker.btnForward)
            // one forward, and the picker goes back to the chat: one copy in each picked chat
            idleUntil { screen.chat?.chatId == alice.id }
            val sent = { c: phoneserver.PhoneServerState.Conversation -> c.messages.count { it.text == "Minutes are out" && it.sender == state.me } }
            idleUntil { synchronized(state) { sent(bob) == 1 && sent(group) == 1 } }
            assertEquals(listOf(1, 1, 0), synchronized(state) { listOf(sent(bob), sent(group), sent(alice)) })
            // back on the list, Bob's row counts his unread message alone, as the server does: the copy of one's own adds none
            screen.activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { (screen.current() as? ChatListFragment)?.binding != null }
            val bobRow = { ((screen.current() as ChatListFragment).recyclerView.adapter as app.chatlist.ChatListAdapter).items
                .map { it as app.chatlist.Chat }.single { it.title == "Bob Baker" }.let { it.lastMsgText to it.unreadMessagesCount } }
            // the app counts each pushed message until the server's counts come, which then stand
            idleUntil { bobRow() == ("Minutes are out" to 1) }
            // each picked chat shows it
            rowOf(screen.open(bob.id, "Bob Baker").binding.messagesList, "Minutes are out")
            rowOf(screen.open(group.id, "Planning").binding.messagesList, "Minutes are out")
        } finally {
            program.stop()
        }
    }

    /** A conversation longer than a page shows its newest messages; dragged down to its top, the list loads the older ones. */
    @Test
    fun draggingToTheTopLoadsTheOlderMessages() {
        val program = LoggedInProgram.start()
        try {
            val state = program.server.state
            val alice = state.conversations.values.single()
            synchronized(state) {
                val at = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0).minusHours(1)
                for (i in 1..30) alice.messages += phoneserver.PhoneServerState.ChatMessageData(state.nextId(), alice.id, "101",
                    state.displayName("101"), "Note $i", at.plusMinutes(i.toLong()), false)
            }
            val list = ConversationScreen().open(alice.id, "Alice Archer").binding.messagesList
            rowOf(list, "Note 30")
            val shown = { (0 until list.childCount).joinToString(" ") { texts(list.getChildAt(it)) } }
            idleUntil {
                // a finger's drag from the list's top to its bottom, held still before it lifts
                val x = list.width / 2f
                val down = android.os.SystemClock.uptimeMillis()
                var time = down
                for ((action, y) in listOf(android.view.MotionEvent.ACTION_DOWN to 1f, android.view.MotionEvent.ACTION_MOVE to list.height / 2f,
                        android.view.MotionEvent.ACTION_MOVE to list.height - 1f, android.view.MotionEvent.ACTION_UP to list.height - 1f)) {
                    time += if (action == android.view.MotionEvent.ACTION_UP) 1000 else 50
                    val event = android.view.MotionEvent.obtain(down, time, action, x, y, 0)
                    list.dispatchTouchEvent(event)
                    event.recycle()
                }
                "Note 1 " in "${shown()} "
            }
        } finally {
            program.stop()
        }
    }

    /** A notice that the colleague started a call in the chat shows, as the chat's last message, who started it. */
    @Test
    fun aCallStartedInTheChatShowsWhoStartedIt() {
        val program = LoggedInProgram.start()
        try {
            val state = program.server.state
            val alice = state.conversations.values.single()
            val list = (ChatListScreen().current() as ChatListFragment).recyclerView
            rowOf(list, "Hello from Alice")
            val notice = synchronized(state) {
                val m = phoneserver.PhoneServerState.ChatMessageData(state.nextId(), alice.id, "101", state.displayName("101"),
                    "Alice Archer started a call", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0), true)
                phoneserver.ProtoFields.copy(state.chatMessage(m), "messageType" to com.telvafen.myphone.proto.ChatMessageType.CMT_CallInitiated)
            }
            program.server.publish(state.msg(com.telvafen.myphone.proto.ResponseMyMessages::class.java, "messages" to listOf(notice)))
            // the row's last message is the call notice (it read " was unmuted")
            rowOf(list, "Alice Archer started a call", whole = true)
        } finally {
            program.stop()
        }
    }

    private fun texts(v: android.view.View): String = when (v) {
        is android.widget.TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) }
        else -> ""
    }
}
