/*
 * Signs in to a local PhoneServer over plain HTTP: a password grant for a token, a JSON session
 * request sent with that token, then a stream URL carrying the session key and pass.
 * EventStreamSource reads the stream on an RxJava io thread, and each GenericMessage goes into a
 * blocking queue that the test drains with 10-second polls. The subscription is disposed in
 * finally and the server stopped in the @After method.
 */
package app.session

import app.auth.SessionRequest
import app.auth.SessionRequestSerializer
import app.auth.SessionResponseSerializer
import app.auth.TokenResponseSerializer
import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.core.Observable
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import phoneserver.PhoneServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The event stream of a session with the phone-system stand-in, read by the app's own reader. */
class EventStreamTest {
    private val server = PhoneServer().start(tls = false)
    private val client = OkHttpClient()
    /**
     * ignoreUnknownKeys lets the serializers skip fields of the server's replies that they do not
     * declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @After
    fun stop() = server.stop()

    private fun post(path: String, body: okhttp3.RequestBody, auth: String? = null): String {
        val request = Request.Builder().url(server.baseUrl() + path).post(body)
        auth?.let { request.header("Authorization", it) }
        // Returns the body text whatever the status; use closes the response.
        return client.newCall(request.build()).execute().use { it.body!!.string() }
    }

    @Test
    fun streamCarriesTheStateThenEachChange() {
        val token = json.decodeFromString(TokenResponseSerializer, post(PhoneServer.TOKEN_PATH,
            FormBody.Builder().add("grant_type", "password").add("username", PhoneServer.TEST_EXTENSION)
                .add("password", PhoneServer.TEST_PASSWORD).build()))
        val session = json.decodeFromString(SessionResponseSerializer, post(PhoneServer.SESSION_PATH,
            json.encodeToString(SessionRequestSerializer, SessionRequest("test", "1")).toRequestBody("application/json".toMediaType()),
            "${token.tokenType} ${token.accessToken.value}"))
        val url = server.baseUrl() + PhoneServer.STREAM_PATH + "?sessionId=" + session.sessionKey.value + "&pass=" + session.pass.value
        val received = LinkedBlockingQueue<GenericMessage>()
        val subscription = Observable.create(EventStreamSource(client.newCall(Request.Builder().url(url).build()), 1, 0))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe { received.add(it) }
        try {
            // The first seven messages form the initial state; the !! fails the test if any one
            // takes over 10 seconds, and exactly one of them must have id 201.
            val first = (1..7).map { received.poll(10, TimeUnit.SECONDS)!! }
            assertEquals(PhoneServer.TEST_EXTENSION, first.single { it.messageId == 201 }.myInfo.number)
            server.receiveChatMessage("101", "hello")
            // Reads past other messages until id 209; a null poll ends the sequence, and first
            // then throws.
            val chat = generateSequence { received.poll(10, TimeUnit.SECONDS) }.first { it.messageId == 209 }
            assertEquals("hello", chat.myChatMessages.firstMessage.message)
        } finally {
            subscription.dispose()
        }
    }
}
