package com.telvafen.syronor.chats.sms

import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.chats.ChatListScreen
import com.telvafen.syronor.contacts.ContactList
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.telvafen.syronor.tap
import com.telvafen.syronor.assertOnScreen

/** A new SMS chat: the chat list's SMS button, a phonebook contact picked (or the row of a typed number, which shows it); with the server's SMS provider the conversation with the number is made and opens. A number it refuses is corrected in the number dialog. */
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

    /** The chat list's SMS button, and [number] typed on the screen it opens, whose row shows it and is tapped. */
    private fun typeAndTap(number: String) = ChatListScreen().apply {
        tap(buttons.fabThird)
        idleUntil { current() is CreateSmsFragment && current()!!.view != null }
        val list = current()!!.requireView().findViewById<ContactList>(R.id.list_3)!!
        list.views.searchInput.textInput.setText(number)
        val label = list.views.lblCallNumber
        idleUntil { label.isShown && label.text.toString() == number }
        tap(list.views.rawInputView)
    }

    @Test
    fun theTypedNumbersRowShowsItAndGetsAnSmsConversation() {
        val program = LoggedInProgram.start()
        try {
            val screen = typeAndTap("+15550999")
            idleUntil { synchronized(program.server.state) { program.server.state.conversations.values.any { it.party == "+15550999" } } }
            idleUntil { screen.current() is ChatFragment }
        } finally {
            program.stop()
        }
    }

    /** A number the SMS screen refuses opens the number dialog, where it is corrected and the SMS chat starts. */
    @Test
    fun aRefusedNumberIsCorrectedInTheNumberDialog() {
        val program = LoggedInProgram.start()
        try {
            val screen = typeAndTap("+0 11 222 333")
            val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
            idleUntil { dialog()?.isShowing == true }
            val input = dialog()!!.findViewById<EditText>(R.id.number_input)!!
            assertEquals("+0 11 222 333", input.text.toString())
            input.setText("+15550777")
            tap(dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE))
            idleUntil { synchronized(program.server.state) { program.server.state.conversations.values.any { it.party == "+15550777" } } }
            idleUntil { screen.current() is ChatFragment }
            // The dialog closed: the chat shows alone, and Back returns to the SMS screen.
            assertFalse(dialog()!!.isShowing)
            assertOnScreen(screen.current()!!.requireView())
            screen.activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { screen.current() is CreateSmsFragment }
            assertFalse(dialog()!!.isShowing)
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
