package com.telvafen.syronor.chats

import android.widget.EditText
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import com.telvafen.syronor.tap
import com.telvafen.syronor.assertOnScreen

/**
 * A group chat: the chat list's group button opens the colleague picker, two colleagues picked and
 * the group named on the set-up screen make a conversation of the three, under that name, on the server, which opens;
 * the conversation and the chat list show the group by its name. Next with nobody picked says so first; the picks show in
 * the strip above the list (which keeps the room left), where a tap takes one back.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    @Test
    fun twoColleaguesPickedAndNamedMakeAGroupChatOnTheServer() {
        val program = LoggedInProgram.start()
        try {
            val screen = ChatListScreen()
            val current = screen::current
            tap(screen.buttons.fabSecond)
            idleUntil { current() is CreateGroupChatFragment && current()!!.view != null }
            val picker = current()!!.requireView()
            // Next with nobody picked says so, and Next still works once colleagues are picked
            tap(picker.findViewById<android.view.View>(R.id.button)!!)
            idleUntil { ShadowToast.getTextOfLatestToast() == picker.context.getString(R.string.select_at_least_one_participant) }
            val list = picker.findViewById<ContactList>(R.id.list)!!
            assertOnScreen(list.views.contactsList)
            val room = list.views.contactsList.height
            screen.pick(list.views.contactsList, "Alice Archer")
            screen.pick(list.views.contactsList, "Bob Baker")
            idleUntil { list.selection.size == 2 }
            // the picks show in the strip above the list, which keeps the room left; a pick tapped there is taken back
            assertOnScreen(list.views.contactsList)
            assertEquals(room - list.views.participantsGroup.height, list.views.contactsList.height)
            tapRow(list.views.participantsGroup.binding.recyclerView, "Bob Baker")
            idleUntil { list.selection.size == 1 }
            screen.pick(list.views.contactsList, "Bob Baker")
            idleUntil { list.selection.size == 2 }
            tap(picker.findViewById<android.view.View>(R.id.button)!!)

            idleUntil { current() is SetupGroupChatFragment && current()!!.view != null }
            val setup = current()!!.requireView()
            setup.findViewById<EditText>(R.id.text)!!.setText("Planning")
            tap(setup.findViewById<android.view.View>(R.id.button)!!)

            val conversations = program.server.state.conversations
            idleUntil { conversations.values.any { it.members.size == 2 } }
            val group = conversations.values.single { it.members.size == 2 }
            assertEquals(listOf("101", "102"), group.members)
            assertEquals("Planning", group.publicName)
            idleUntil { current() is ChatFragment && (current() as ChatFragment).viewBinding != null }
            val chat = current() as ChatFragment
            // the title as the chat the server reports gives it (not only the name the screen was opened with)
            idleUntil { chat.chatId in chat.desktopService.knownDestinations }
            assertEquals("Planning", chat.binding.titleView.text.toString())
            // the chat list, opened again, lists it by that name
            val rows = (ChatListScreen().current() as com.telvafen.syronor.chatlist.ChatListFragment).recyclerView
            idleUntil { (0 until rows.childCount).any { "Planning" in com.telvafen.syronor.LauncherScreens.texts(rows.getChildAt(it)) } }
        } finally {
            program.stop()
        }
    }
}
