package com.telvafen.syronor.chats.sms

import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.chats.ChatListScreen
import com.telvafen.syronor.contacts.ContactList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.telvafen.syronor.tap

/** A new SMS chat: the chat list's SMS button, a phonebook contact picked (or the row of a typed number, which shows it); with the server's SMS provider the conversation with the number is made and opens. */
@RunWith(RobolectricTestRunner::class)
class SmsChatTest {
    /** The chat list's SMS button, and a phonebook contact picked on the screen it opens. */
    private fun pickDana() = ChatListScreen().apply {
        tap(buttons.fabThird)
        idleUntil { current() is CreateSmsFragment && current()!!.view != null }
        pick(current()!!.requireView().findViewById<ContactList>(R.id.list_3)!!.views.contactsList, "Dana Diaz")
    }

    @Test
    fun pickedContactsNumberGetsAnSmsConversation() {
        val program = LoggedInProgram.start()
        try {
            val current = pickDana()::current
            val conversations = program.server.state.conversations
            idleUntil { synchronized(program.server.state) { conversations.values.any { it.party == "+15550201" } } }
            idleUntil { current() is ChatFragment }
            assertEquals(conversations.values.single { it.party == "+15550201" }.id, (current() as ChatFragment).chatId)
        } finally {
            program.stop()
        }
    }

    @Test
    fun theTypedNumbersRowShowsItAndGetsAnSmsConversation() {
        val program = LoggedInProgram.start()
        try {
            val screen = ChatListScreen()
            tap(screen.buttons.fabThird)
            idleUntil { screen.current() is CreateSmsFragment && screen.current()!!.view != null }
            val list = screen.current()!!.requireView().findViewById<ContactList>(R.id.list_3)!!
            list.views.searchInput.textInput.setText("+15550999")
            val label = list.views.lblCallNumber
            idleUntil { label.isShown && label.text.toString() == "+15550999" }
            tap(list.views.rawInputView)
            idleUntil { synchronized(program.server.state) { program.server.state.conversations.values.any { it.party == "+15550999" } } }
            idleUntil { screen.current() is ChatFragment }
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
            val current = pickDana()::current
            idleUntil { current() is com.telvafen.syronor.chatlist.ChooseProviderFragment }
            assertEquals(1, state.conversations.size)
        } finally {
            program.stop()
        }
    }
}
