/*
 * Decides, for the login retry loop, whether a failure ends the login or is retried after
 * retryDelay (10 seconds) on the given scheduler. Kind 0 maps one Throwable either to an error
 * Flowable, which stops retrying, or to a timer, whose single emission triggers a resubscription.
 * Any other kind takes the whole error Flowable from retryWhen and flat-maps each error through a
 * kind 0 mapper.
 */
package app.session

import com.telvafen.myphone.connection.BlacklistedException
import com.telvafen.myphone.connection.HttpException
import com.telvafen.myphone.connection.InvalidCredentialsException
import com.telvafen.myphone.connection.LoginException
import com.telvafen.myphone.connection.MyPhoneException
import com.telvafen.myphone.connection.NotConnectedException
import com.telvafen.myphone.connection.RevokedAuthorizationException
import com.telvafen.myphone.connection.UnsupportedServerVersionException
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

// kind 0 maps a single failure to an error or a delayed retry, otherwise applies that to the whole error stream
class ErrorRetryMapper(
    private val scheduler: Scheduler,
    private val kind: Int
) : Function<Any, Publisher<*>> {

    override fun apply(value: Any): Publisher<*> {
        return when (kind) {
            0 -> {
                val t = value as Throwable
                // Credential, revoked, blacklist, version and login failures pass through as
                // errors and end the loop. Every other MyPhoneException, NotConnectedException
                // included, is retried.
                return when (t) {
                    is MyPhoneException -> when (t) {
                        is UnsupportedServerVersionException,
                        is InvalidCredentialsException,
                        is RevokedAuthorizationException,
                        is BlacklistedException,
                        is LoginException -> Flowable.error<Any>(t)

                        is NotConnectedException -> Flowable.timer(MyPhoneConnection.retryDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS, scheduler)
                        else -> Flowable.timer(MyPhoneConnection.retryDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS, scheduler)
                    }
                    is HttpException -> {
                        // HTTP 401 becomes InvalidCredentialsException and 403 becomes
                        // BlacklistedException, and both are final. Any other status, such as 500,
                        // is retried after the delay.
                        when (t.statusCode) {
                            HttpURLConnection.HTTP_UNAUTHORIZED -> Flowable.error<Any>(InvalidCredentialsException())
                            HttpURLConnection.HTTP_FORBIDDEN -> Flowable.error<Any>(BlacklistedException())
                            else -> Flowable.timer(MyPhoneConnection.retryDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS, scheduler)
                        }
                    }
                    else -> Flowable.timer(MyPhoneConnection.retryDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS, scheduler)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val e = value as Flowable<Any>
                // flatMap runs kind 0 for each error, so one terminal error ends the stream that
                // retryWhen watches.
                return e.flatMap(
                    ErrorRetryMapper(
                        scheduler,
                        0
                    )
                )
            }
        }


    }
}
