/*
 * Sends a login request and delivers the parsed GenericMessage through a SingleSubject, with
 * failures from onError going to the same subject. onResponse reads the whole body into memory and
 * parses it. If the message holds a login response whose session id is empty, the id is taken from
 * the session cookie instead.
 */
package app.completion

import io.reactivex.rxjava3.subjects.SingleSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import app.dialog.ChangeListener
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.LoginInfo
import okhttp3.Response

class LoginRequest(
    database: OkHttpClient,
    worker: Request,
    state: String
) : ChangeListener(database, worker, state) {

    private val messageSubject = SingleSubject.create<GenericMessage>()

    val subject: SingleSubject<GenericMessage>
        get() = messageSubject

    /** An HTTP request compiles no database statement. */
    override fun createQuery(): String = throw UnsupportedOperationException("not a database statement")

    override fun onError(e: Throwable) {
        messageSubject.onError(e)
    }

    override fun onResponse(response: Response) {
        val body = response.body
            ?: throw RuntimeException("malformed response (body is null)")
        // Only a single Set-Cookie value is read, so the session is found only if that value
        // begins with the cookie name.
        val setCookieHeader = response.header("Set-Cookie")

        val message = GenericMessage.parseFrom(body.source().readByteArray().inputStream())
        var mutableMessage = message
        // without a session id in the body, take it from the session cookie
        if (mutableMessage.hasLoginResponse() && mutableMessage.getLoginResponse().sessionId.isEmpty()) {
            val cookieValue = setCookieHeader?.takeIf { it.startsWith("MyPhoneSession=") }
                ?.let {
                    val indexOfSemicolon = it.indexOf(';')
                    // The number 15 is the length of "MyPhoneSession=". For example,
                    // "MyPhoneSession=abc; Path=/" yields "abc", and a header with no semicolon
                    // yields everything after the name.
                    if (indexOfSemicolon != -1) it.substring(15, indexOfSemicolon) else it.substring(15)
                }

            cookieValue?.let {
                // The messages are immutable, so the login info is rebuilt with the new id, and
                // then the outer message is rebuilt around it.
                val login = mutableMessage.getLoginResponse().toBuilder().apply { copyOnWrite(); LoginInfo.setSessionId(instance as LoginInfo, it) }.build() as LoginInfo
                mutableMessage = mutableMessage.toBuilder().apply { copyOnWrite(); GenericMessage.setLoginResponse(instance as GenericMessage, login) }.build() as GenericMessage
            }
        }
        // When no cookie matched, the parsed message is delivered unchanged, and its session id
        // stays empty.
        messageSubject.onSuccess(mutableMessage)
    }
}
