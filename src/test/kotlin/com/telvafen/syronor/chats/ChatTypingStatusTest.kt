package com.telvafen.syronor.chats

import android.os.Looper
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.myphone.proto.ChatTyping
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.widget.UserImageData
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The conversation's status line: the server's typing notice names who types, and the line clears once the notice lapses. */
@RunWith(RobolectricTestRunner::class)
class ChatTypingStatusTest {
    @Test
    fun typingNoticeShowsWhoTypesUntilItLapses() {
        val program = LoggedInProgram.start()
        try {
            val state = program.server.state
            val alice = state.conversations.values.single()
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().visible().get()
            app.shared.ChatNavigation.openChat(activity.navController(), alice.id, "Alice Archer", UserImageData.EmptyCircle)
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            val chat = { host.childFragmentManager.primaryNavigationFragment as? ChatFragment }
            idleUntil { chat()?.viewBinding != null && chat()!!.binding.titleView.text.toString() == "Alice Archer" }
            val status = chat()!!.binding.statusView

            program.server.publish(state.msg(ChatTyping::class.java, "idConversation" to alice.id, "idRecipient" to state.recipientId("101")))
            idleUntil { "Alice Archer" in status.text.toString() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            idleUntil { status.text.isEmpty() }
        } finally {
            program.stop()
        }
    }
}
