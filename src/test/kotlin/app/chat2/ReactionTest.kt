package app.chat2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.chats.ConversationScreen
import phoneserver.PhoneServer
import phoneserver.PhoneServerState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime
import java.time.ZoneOffset
import com.telvafen.syronor.tap

/**
 * A reaction that a colleague put on a group chat's message on the server shows on the message; tapping it
 * opens the emoji picker, and the emoji picked there reaches the server as the user's reaction and shows on the message.
 */
@RunWith(RobolectricTestRunner::class)
class ReactionTest {
    @Test
    fun aReactionShowsAndTheEmojiPickedFromItReachesTheServerAndShows() {
        val program = LoggedInProgram.start()
        try {
            val state = program.server.state
            val (conversation, message) = synchronized(state) {
                val c = state.conversationOf("${PhoneServer.TEST_EXTENSION}:101:102")
                val m = PhoneServerState.ChatMessageData(state.nextId(), c.id, "101", state.displayName("101"), "Lunch at noon?",
                    LocalDateTime.now(ZoneOffset.UTC).withNano(0), false)
                m.reactions["102"] = THUMBS_UP
                c.messages += m
                c to m
            }
            val chat = ConversationScreen().open(conversation.id, "Lunch")

            // the colleague's reaction on the message, as a chip
            val chip = { clickableWith(chat.binding.messagesList, THUMBS_UP) }
            idleUntil { chip() != null }
            tap(chip()!!)
            idleUntil { chat.binding.emojiPicker.visibility == View.VISIBLE }
            val laugh = { clickableWith(chat.binding.emojiPicker, LAUGH) }
            idleUntil { laugh() != null }
            tap(laugh()!!)
            idleUntil { synchronized(state) { message.reactions[PhoneServer.TEST_EXTENSION] == LAUGH } }
            // the user's own reaction shows on the message as the server pushes it back
            idleUntil { clickableWith(chat.binding.messagesList, LAUGH) != null }
        } finally {
            program.stop()
        }
    }

    /** The shown view under [root] that a tap on the text [text] goes to. */
    private fun clickableWith(root: View, text: String): View? {
        if (root is TextView && root.isShown && root.text.toString() == text) {
            var v: View? = root
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            return v
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) clickableWith(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private companion object {
        const val THUMBS_UP = "\uD83D\uDC4D"
        const val LAUGH = "\uD83D\uDE06"
    }
}
