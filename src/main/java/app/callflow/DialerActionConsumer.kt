/*
 * Handles three unrelated Rx emissions chosen by kind, reusing the four untyped fields with a
 * different meaning for each kind. Kind 0 logs a failed push-token update with both tokens masked,
 * kind 1 reacts to a call's flag and state by diverting or dialing, and any other kind attaches a
 * core call to its connection. Each branch casts the fields and the item, so a mismatched
 * combination throws ClassCastException.
 */
package app.callflow

import com.telvafen.syronor.dialer.DialerManagerImpl
import com.telvafen.syronor.dialer.DialerPresenter
import app.call.CallController
import app.call.CallData
import app.call2.CallConnection
import app.call2.CallManager
import app.call2.CallState2
import app.call2.SessionSource
import app.desktop.Profile
import app.dialog.NumberParser
import io.reactivex.rxjava3.functions.Consumer
import telecom.TelecomType

class DialerActionConsumer(
    val owner: Any,
    val profileOrDialer: Any,
    val oldToken: Any,
    val newToken: Any,
    val kind: Int
) : Consumer<Any> {
    /**
     * Fixes kind to 1 and reorders the arguments into the primary constructor; oldToken and
     * newToken carry the numbers later passed to divert or dial.
     */
    constructor(
        owner: SessionSource,
        oldToken: String,
        profileOrDialer: DialerPresenter,
        newToken: String
    ) : this(owner, profileOrDialer, oldToken, newToken, 1)

    override fun accept(item: Any) {
        when (kind) {
            0 -> {
                val error = item as Throwable
                val scheduler = owner as PushTokenScheduler
                scheduler.logger.e(
                    PushTokenScheduler.TAG,
                    error
                ) {
                    val profile = profileOrDialer as Profile
                    // Tokens are masked before they reach the log message.
                    val oldMasked = NumberParser.maskToken(oldToken as String)
                    val newMasked = NumberParser.maskToken(newToken as String)
                    "failed to update PUSH token, profile=${profile.identity}, profileKey=${profile.key}, old token=$oldMasked, new token=$newMasked"
                }
            }

            1 -> {
                val (isOnHold, callState) =
                    item as Pair<Boolean, CallState2?>
                if (isOnHold) {
                    // Throwing from accept surfaces as an error in the Rx chain, so nothing is
                    // diverted or dialed when the pair's first value is true.
                    throw IllegalStateException("The current call is recovering")
                }

                val dialer = owner as SessionSource
                val oldNumber = oldToken as String
                // Only RINGING, HOLDING and HELD act; any other state, including null, leaves the
                // call untouched.
                if (callState === CallState2.RINGING) {
                    (dialer as CallConnection).divert(oldNumber)
                } else if (callState === CallState2.HOLDING ||
                    callState === CallState2.HELD
                ) {
                    val dialerImpl = profileOrDialer as DialerPresenter
                    val newNumber = newToken as String
                    (dialerImpl.dialerManager as DialerManagerImpl).dial(oldNumber, newNumber)
                }
            }

            else -> {
                val core = item as CallController
                val controller = owner as CallManager
                controller.logger.v(CallManager.LOG_TAG) {
                    val data = newToken as CallData
                    "makeCallRx - add core call to call connection, id=${data.uuid}"
                }
                val telecomType = profileOrDialer as TelecomType
                // In this branch oldToken holds the CallConnection and newToken the CallData; the
                // local name shadows the property.
                val newToken = oldToken as CallConnection
                // Only the Experimental telecom type registers the connection with storage, and
                // that happens before the core call is set.
                if (telecomType == TelecomType.Experimental) {
                    controller.storage.register(newToken)
                }
                newToken.setCall(core)
            }
        }
    }
}
