/*
 * Tests login through LoggedInProgram and its PhoneServer. One test checks that a started program
 * opens exactly one server session, answers a system-parameters request sent through the
 * controller, and delivers a pushed chat message to both its event stream and its chat stream.
 * Another drops the server's streams and follows the connection states to StoppedState, then after
 * five seconds of main-looper time to a connected state on a new session. The last logs in with a
 * wrong password and expects an invalid-credentials error and no session. Each test stops the
 * program in a finally block, so a failed assertion still shuts it down.
 */
package app.session

import android.os.Looper
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.RequestGetSystemParameters
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import phoneserver.PhoneServer
import java.time.Duration

/** The login job: the running program connects its active profile to the phone system. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun loginOpensSessionAnswersRequestsAndStreamsEvents() {
        val program = LoggedInProgram.start()
        try {
            val controller = program.controller
            assertEquals(1, program.server.sessions.size)
            // the requests the program sends after login, answered through its own request path
            idleUntil { program.server.handledRequests.any { PhoneServer.payload(it) is RequestGetSystemParameters } }
            var answer: GenericMessage? = null
            // The answer arrives asynchronously in the subscribe callback, and answer stays null
            // until then; the next line waits on exactly that.
            controller.sendRequest(RequestGetSystemParameters.getDefaultInstance()).subscribe { m -> answer = m }
            idleUntil { answer != null }
            assertTrue(answer!!.hasSystemParameters())
            // a chat message the server pushes reaches the program's streams
            val events = controller.observeEvents().test()
            val chats = controller.myMessages.test()
            program.server.receiveChatMessage("101", "hello")
            idleUntil { chats.values().isNotEmpty() }
            assertEquals("hello", chats.values().single().firstMessage.message)
            assertTrue(events.values().any { it.hasMyChatMessages() })
        } finally {
            program.stop()
        }
    }

    @Test
    fun droppedEventStreamStopsThenLogsInAgain() {
        val program = LoggedInProgram.start()
        try {
            val states = program.controller.connectionStates.test()
            // This is the session key before the drop. The wait below needs a key different from
            // it, so a reconnect that kept the old session would not pass.
            val firstSession = program.server.sessions.keys.single()
            program.server.dropStreams()
            // The recorded values are searched rather than the current one, so a StoppedState that
            // has already been left behind still counts.
            idleUntil { StoppedState in states.values() }
            // the program logs in again five seconds later (its relogin timer), with a new session and stream
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            idleUntil { program.controller.connectionStates.value is ConnectedState && program.server.sessions.keys.any { it != firstSession } }
            val chats = program.controller.myMessages.test()
            program.server.receiveChatMessage("101", "again")
            idleUntil { chats.values().isNotEmpty() }
            assertEquals("again", chats.values().single().firstMessage.message)
        } finally {
            program.stop()
        }
    }

    @Test
    fun wrongPasswordEndsInInvalidCredentials() {
        // The errors observer is taken before start, so an error raised while the failed login
        // runs is still recorded.
        val errors = LoggedInProgram.controllerOf().errors.test()
        val program = LoggedInProgram.start(password = "wrong", waitConnected = false)
        try {
            idleUntil { errors.values().isNotEmpty() }
            assertEquals(R.string.syronor_err_invalid_credentials, errors.values().single().message)
            // After the rejected login, the controller ends in the stopped state and the server
            // holds no session.
            assertEquals(StoppedState, program.controller.connectionStates.value)
            assertTrue(program.server.sessions.isEmpty())
        } finally {
            program.stop()
        }
    }
}
