package com.telvafen.syronor.chatlist

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.chatlist.Chat
import app.chatlist.ChatListAdapter
import app.session.LoggedInProgram
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The chat list shows the server's conversations with their unread counts, follows new messages, and its search keeps the matching ones. */
@RunWith(RobolectricTestRunner::class)
class ChatListTest {
    @Test
    fun chatListShowsConversationsWithUnreadCountsAndFollowsNewMessages() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get() as FragmentActivity
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.conversationListFragment)
            val rows = {
                val adapter = (host.childFragmentManager.primaryNavigationFragment as? ChatListFragment)?.recyclerView?.adapter as ChatListAdapter?
                adapter?.items.orEmpty().map { it as Chat }.map { Triple(it.title, it.lastMsgText, it.unreadMessagesCount) }
            }
            // The stand-in's state starts with one unread message from Alice.
            LoggedInProgram.idleUntil { rows() == listOf(Triple("Alice Archer", "Hello from Alice", 1)) }

            program.server.receiveChatMessage("101", "Are you there?")
            program.server.receiveChatMessage("102", "Hi from Bob")
            LoggedInProgram.idleUntil { rows().size == 2 && rows()[1] == Triple("Alice Archer", "Are you there?", 2) }
            assertEquals(Triple("Bob Baker", "Hi from Bob", 1), rows()[0])
        } finally {
            program.stop()
        }
    }

    @Test
    fun searchTextKeepsTheMatchingConversations() {
        val program = LoggedInProgram.start()
        try {
            program.server.receiveChatMessage("102", "Hi from Bob")
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get() as FragmentActivity
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.conversationListFragment)
            val list = { host.childFragmentManager.primaryNavigationFragment as? ChatListFragment }
            val titles = { (list()?.recyclerView?.adapter as ChatListAdapter?)?.items.orEmpty().map { (it as Chat).title } }
            LoggedInProgram.idleUntil { titles().size == 2 }
            list()!!.getSearchLayout().searchView.textInput.setText("Bob")
            LoggedInProgram.idleUntil { titles() == listOf("Bob Baker") }
        } finally {
            program.stop()
        }
    }
}
