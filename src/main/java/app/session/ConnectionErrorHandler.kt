/*
 * Handles failures of the connection's streams, picked by kind. A failed login clears the session,
 * stops the connection, turns the exception into a MyPhoneError with a message resource and passes
 * it to the listener. A failed notification stream stops the connection and, unless the state is
 * already Disconnected, schedules a full relogin after five seconds.
 */
package app.session

import com.telvafen.myphone.connection.BlacklistedException
import com.telvafen.myphone.connection.InvalidCredentialsException
import com.telvafen.myphone.connection.LoginException
import com.telvafen.myphone.connection.MyPhoneException
import com.telvafen.myphone.connection.NotConnectedException
import com.telvafen.myphone.connection.RevokedAuthorizationException
import com.telvafen.myphone.connection.UnsupportedServerVersionException
import com.telvafen.syronor.R
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import app.shared.plusAssign

// kind 0: login stream failure, otherwise: notification stream failure
class ConnectionErrorHandler(
    private val connection: MyPhoneConnection,
    private val kind: Int
) : (Throwable) -> Unit {
    override fun invoke(p: Throwable) {
        when(kind) {
            0 -> {
                connection.asserts.checkIsMainThread(MyPhoneConnection.logTag, "openSession errors are expected on the main thread")

                connection.logContext.e(MyPhoneConnection.logTag, p, "loginStream failed", false)

                // The session is dropped and the state set before the listener hears of the error,
                // so the listener sees a stopped connection.
                connection.session = null
                connection.setConnectionState(StoppedState)

                // The first matching type wins. A LoginException passes its message as details
                // with resource 0, and any other failure gets resource 0 and no details.
                val error = when (p) {
                    is MyPhoneException -> when (p) {
                        is BlacklistedException -> MyPhoneError(ErrorType.BLACKLISTED, R.string.toast_blacklisted)
                        is InvalidCredentialsException -> MyPhoneError(ErrorType.OTHER, R.string.syronor_err_invalid_credentials)
                        is RevokedAuthorizationException -> MyPhoneError(ErrorType.REVOKED_ACCESS, R.string.syronor_err_revoked_access)
                        is UnsupportedServerVersionException -> MyPhoneError(ErrorType.OTHER, R.string.syronor_err_outdated_server)
                        is NotConnectedException -> MyPhoneError(ErrorType.OTHER, R.string.syronor_err_connecting)
                        is LoginException -> MyPhoneError(ErrorType.OTHER, details = p.message ?: "")
                        else -> MyPhoneError(ErrorType.OTHER, 0)
                    }
                    else -> MyPhoneError(ErrorType.OTHER, 0)
                }

                connection.logContext.i(MyPhoneConnection.logTag, "onError $error")

                connection.listener?.onError(error)
            }
            else -> {
                connection.logContext.e(MyPhoneConnection.logTag, p, "onNotificationStreamFailure", false)

                // Disconnected comes from disconnect() or from a connection never started, so in
                // that state no relogin is scheduled.
                if (connection.connectionState != DisconnectedState) {
                    connection.setConnectionState(StoppedState)

                    connection.logContext.i(MyPhoneConnection.logTag, "stream fail, relogin")

                    // The timer joins disposables, so a disconnect() within the five seconds
                    // cancels it. When it fires, ConnectionConsumer kind 0 disconnects and
                    // connects again.
                    connection.disposables += Observable.timer(5, TimeUnit.SECONDS, connection.schedulers.main())
                        .subscribe(ConnectionConsumer(connection, 0))
                }
            }
        }
    }
}
