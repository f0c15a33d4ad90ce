package com.telvafen.syronor.chats.sms

import androidx.navigation.fragment.NavHostFragment
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.chatlist.ChatListFragment
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.contacts.ContactList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A new SMS chat: the chat list's SMS button, a phonebook contact picked; with the server's SMS provider the conversation with the number is made and opens. */
@RunWith(RobolectricTestRunner::class)
class SmsChatTest {
    @Test
    fun pickedContactsNumberGetsAnSmsConversation() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().visible().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.conversationListFragment)
            val current = { host.childFragmentManager.primaryNavigationFragment }
            idleUntil { (current() as? ChatListFragment)?.binding != null }
            (current() as ChatListFragment).binding!!.fabThird.performClick()
            idleUntil { current() is CreateSmsFragment && current()!!.view != null }
            val rows = current()!!.requireView().findViewById<ContactList>(R.id.list_3)!!.views.contactsList
            val names = { (0 until rows.childCount).map { LauncherScreens.texts(rows.getChildAt(it)).joinToString(" ") } }
            idleUntil { names().any { "Dana Diaz" in it } }
            rows.getChildAt(names().indexOfFirst { "Dana Diaz" in it }).performClick()

            val conversations = program.server.state.conversations
            idleUntil { synchronized(program.server.state) { conversations.values.any { it.party == "+15550201" } } }
            idleUntil { current() is ChatFragment }
            assertEquals(conversations.values.single { it.party == "+15550201" }.id, (current() as ChatFragment).chatId)
        } finally {
            program.stop()
        }
    }

    @Test
    fun withoutAnSmsProviderThePickOpensTheProviderChoice() {
        val program = LoggedInProgram.start()
        try {
            val state = program.server.state
            synchronized(state) { state.providers.clear() }
            program.server.publish(state.availableProviders())
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().visible().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val current = { host.childFragmentManager.primaryNavigationFragment }
            host.navController.navigate(R.id.conversationListFragment)
            idleUntil { (current() as? ChatListFragment)?.binding != null }
            (current() as ChatListFragment).binding!!.fabThird.performClick()
            idleUntil { current() is CreateSmsFragment && current()!!.view != null }
            val rows = current()!!.requireView().findViewById<ContactList>(R.id.list_3)!!.views.contactsList
            val names = { (0 until rows.childCount).map { LauncherScreens.texts(rows.getChildAt(it)).joinToString(" ") } }
            idleUntil { names().any { "Dana Diaz" in it } }
            rows.getChildAt(names().indexOfFirst { "Dana Diaz" in it }).performClick()

            idleUntil { current() is com.telvafen.syronor.chatlist.ChooseProviderFragment }
            assertEquals(1, state.conversations.size)
        } finally {
            program.stop()
        }
    }
}
