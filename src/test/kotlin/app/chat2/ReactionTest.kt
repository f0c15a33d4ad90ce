package app.chat2

import app.session.LoggedInProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A reaction on a chat message reaches the server (RequestSetMessageEmoji); one on an unknown message fails. */
@RunWith(RobolectricTestRunner::class)
class ReactionTest {
    @Test
    fun reactionIsSetOnTheServerAndAnUnknownMessageFails() {
        val program = LoggedInProgram.start()
        try {
            val chats = program.component.chatStoreProvider.get() as ChatsService
            val message = program.server.state.conversations.values.first().messages.first()
            var result: Any? = null
            chats.setReaction(message.id, "\uD83D\uDC4D").subscribe({ result = it }, { result = it })
            LoggedInProgram.idleUntil { result != null }
            assertEquals(mapOf("100" to "\uD83D\uDC4D"), message.reactions)

            result = null
            chats.setReaction(999999, "\uD83D\uDC4D").subscribe({ result = it }, { result = it })
            LoggedInProgram.idleUntil { result != null }
            assertTrue(result.toString(), result is Throwable)
        } finally {
            program.stop()
        }
    }
}
