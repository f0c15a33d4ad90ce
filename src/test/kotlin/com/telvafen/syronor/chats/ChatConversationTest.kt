package com.telvafen.syronor.chats

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.chatlist.ChatListFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The conversation opened from the chat list sends a typed text to the server and shows what the server pushes;
 * its details menu archives it, restores it from the archive and (once confirmed) deletes it on the server.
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
            list()!!.getChildAt(0).performClick()
            val chat = { host.childFragmentManager.primaryNavigationFragment as? ChatFragment }
            LoggedInProgram.idleUntil { chat()?.viewBinding != null }
            val rows = { chat()!!.binding.messagesList.let { l -> (0 until l.childCount).map { l.getChildAt(it) } } }
            LoggedInProgram.idleUntil { rows().isNotEmpty() }

            val conversation = program.server.state.conversations.values.first()
            chat()!!.binding.editMsg.setText("Hello Alice")
            chat()!!.binding.editMsg.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND)
            LoggedInProgram.idleUntil { conversation.messages.any { it.text == "Hello Alice" } }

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
            val chat = ConversationScreen().open(conversation.id, "Alice Archer")
            // the details button's menu, once it offers [title] (it follows the chat as the server reports it), and that entry tapped
            fun pick(title: String) {
                var menu: android.widget.ListView? = null
                idleUntil {
                    (ShadowDialog.getLatestDialog() as? AlertDialog)?.dismiss()
                    chat.binding.btnDetails.performClick()
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                    menu = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView
                    menu?.let { m -> (0 until m.adapter.count).any { (m.adapter.getItem(it) as MenuItem).title == title } } == true
                }
                menu!!.performItemClick(null, (0 until menu!!.adapter.count).single { (menu!!.adapter.getItem(it) as MenuItem).title == title }, 0)
            }
            pick("Archive")
            idleUntil { synchronized(program.server.state) { conversation.archived } }
            pick("Restore")
            idleUntil { synchronized(program.server.state) { !conversation.archived } }
            pick("Delete")
            idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { synchronized(program.server.state) { conversation.id !in program.server.state.conversations } }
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
