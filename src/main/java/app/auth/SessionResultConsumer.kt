/*
 * Logs the result of opening a MyPhone session. Each instance serves one callback, chosen by the
 * type fixed at construction; it casts the incoming value and writes a line to the service's log
 * under TokenServiceImpl.TAG.
 */
package app.auth

import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class SessionResultConsumer(
        val service: TokenServiceImpl,
        val type: Int,
) : Consumer<Any> {
    // type selects the callback: 0 = request error, 1 = success, other = session error
    override fun accept(data: Any) {
        // The cast must match the type: type 1 expects a SessionInfo and every other type a
        // Throwable, or the cast throws ClassCastException.
        when (type) {
            0 -> {
                val error = data as Throwable
                service.log.apply {
                    w(TokenServiceImpl.TAG) { formatErrorMessage(error, "createMyPhoneSession - request failed", false) }
                }
            }
            // Success is logged at verbose level with the whole SessionInfo, through its toString.
            1 -> {
                val sessionInfo = data as SessionInfo
                service.log.apply {
                    v(TokenServiceImpl.TAG) { "createMyPhoneSession - success, $sessionInfo" }
                }
            }
            else -> {
                val error = data as Throwable
                service.log.apply {
                    w(TokenServiceImpl.TAG) { formatErrorMessage(error, "createMyPhoneSession failed", false) }
                }
            }
        }
    }
}
