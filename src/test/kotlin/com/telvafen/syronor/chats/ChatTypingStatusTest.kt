/*
 * Drives a logged-in session against its test server and opens the one conversation it holds from
 * the chat list. It waits for the title, then for the status line to show the colleague's
 * presence. Next it publishes a typing notice and expects the status line to name the typist. Once
 * four seconds of main-looper time pass, the presence shows again.
 */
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

/**
 * The conversation's status line: the colleague's presence, which the server's typing notice replaces
 * by who types until the notice lapses.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTypingStatusTest {
    @Test
    fun presenceShowsAndTypingNoticeNamesWhoTypesUntilItLapses() {
        val program = LoggedInProgram.start()
        try {
            val state = program.server.state
            val alice = state.conversations.values.single()
            val screen = ConversationScreen()
            val activity = screen.activity
            val chat = screen.open(alice.id, "Alice Archer")
            // Waits for the title first, so the status line read below is the opened
            // conversation's.
            idleUntil { chat.binding.titleView.text.toString() == "Alice Archer" }
            val status = chat.binding.statusView
            // the regular part: the colleague's presence (Alice is on her Available profile)
            val available = activity.getString(R.string.pref_cf_availabe)
            idleUntil { status.text.toString() == available }

            // The notice carries the conversation's id and the recipient id that the server state
            // gives for "101".
            program.server.publish(state.msg(ChatTyping::class.java, "idConversation" to alice.id, "idRecipient" to state.recipientId("101")))
            idleUntil { "Alice Archer" in status.text.toString() }
            // Moves the paused main looper's clock on by four seconds, so the notice's lapse can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            idleUntil { status.text.toString() == available }
        } finally {
            program.stop()
        }
    }
}
