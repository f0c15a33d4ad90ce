/*
 * Consumer that several of a call's streams share: kind picks the branch, and the incoming item is
 * cast to the type that branch expects. Most branches only log on call.log. Kinds 1 and 2 re-link
 * the paired call for an attendant transfer or an attended conference. Kind 7 clears
 * call.pendingActions, and kind 8 stores the incoming state in call.overrideState. Kinds 9, 15 and
 * every value outside 0 to 15 treat the item as a Throwable and log it as an error.
 */
package app.call2

import kotlin.Pair
import app.call.DisconnectReason
import app.call.CallData
import app.shared.formatErrorMessage
import app.util.orElseNull
import com.telvafen.syronor.contacts.ImmutableContact
import java.util.Optional
import io.reactivex.rxjava3.functions.Consumer

// One handler for several of the call's streams; kind selects which event is handled
class CallEventHandler(private val call: CallConnection, private val kind: Int) : Consumer<Any> {
    /**
     * An item whose type does not match the branch's cast throws ClassCastException, so each kind
     * must be wired only to a stream of its type.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val tt12 = t as CallData
                call.log.verb(CallConnection.TAG) {
                    "resolved call data - $tt12"
                }
            }
            1 -> {
                // The pair holds (previous, new) paired calls; the first element may itself be
                // null, while the second must be a non-null Optional.
                val v14 = t as Pair<Optional<CallConnection>?, Optional<CallConnection>>
                val v22 = v14.first?.orElse(null)
                val v23 = v14.second.orElseNull()
                call.log.debug(CallConnection.TAG) {
                    "[${call.initialData.uuid}] notifyAttendantTransferCall - prev=${v22?.initialData?.uuid}, new=${v23?.initialData?.uuid}"
                }
                // The previous call is unlinked before the new one is linked. If both are the same
                // connection, it therefore ends up pointing back at this call rather than cleared.
                if (v22 != null) {
                    call.log.warn(CallConnection.TAG) {
                        "    cancel attendant transfer for the paired call #${v22.initialData.uuid}"
                    }
                    v22.attendantTransfer = null
                }
                if (v23 != null) {
                    call.log.debug(CallConnection.TAG) {
                        "    set a new call for attendant transfer #${v23.initialData.uuid}"
                    }
                    v23.attendantTransfer = call
                }
            }
            2 -> {
                // Same unlink-then-link order as kind 1, applied to attendedConference instead of
                // attendantTransfer.
                val v19 = t as Pair<Optional<CallConnection>?, Optional<CallConnection>>
                val v32 = v19.first?.orElse(null)
                val v33 = v19.second.orElseNull()
                call.log.debug(CallConnection.TAG) {
                    "[${call.initialData.uuid}] notifyAttendedConferenceCall - prev=${v32?.initialData?.uuid}, new=${v33?.initialData?.uuid}"
                }
                if (v32 != null) {
                    call.log.warn(CallConnection.TAG) {
                        "    cancel attendant conference for the paired call #${v32.initialData.uuid}"
                    }
                    v32.attendedConference = null
                }
                if (v33 != null) {
                    call.log.debug(CallConnection.TAG) {
                        "    set a new call for attendant conference #${v33.initialData.uuid}"
                    }
                    v33.attendedConference = call
                }
            }
            3 -> {
                val tt3 = t as Optional<Any>
                call.log.verb(CallConnection.TAG) {
                    "local connection - ${tt3.orElse(null)}"
                }
            }
            4 -> {
                val tt7 = t as ContactAndConfNumber
                call.log.verb(CallConnection.TAG) {
                    "finished resolving the contact, name=\"${tt7.contactOpt.orElseNull()?.displayName}\""
                }
            }
            5 -> {
                val tt2 = t as Optional<ImmutableContact>
                call.log.verb(CallConnection.TAG) {
                    "finished resolving the conference owner, name=\"${tt2.orElse(null)?.displayName}\""
                }
            }
            6 -> {
                val tt = t as DisconnectReason
                call.log.verb(CallConnection.TAG) {
                    "#${call.initialData.uuid} attributes = $tt"
                }
            }
            7 -> {
                // The event's content is not read; any ConnectionEvent clears all pending actions.
                t as ConnectionEvent
                call.pendingActions.clear()
            }
            8 -> {
                // The cast allows null, so a null state is still logged. The !! below then throws
                // and leaves overrideState unchanged.
                val v5 = t as CallState2?
                call.log.debug(CallConnection.TAG) {
                    "call state=$v5, call[${call.initialData.uuid}]"
                }
                call.overrideState = v5!!
            }
            9 -> {
                val tt9 = t as Throwable
                call.log.error(CallConnection.TAG) {
                    tt9.formatErrorMessage("call state stream failed", true)
                }
            }
            10 -> {
                val tt10 = t as Optional<*>
                call.log.verb(CallConnection.TAG) {
                    "core call state - $tt10"
                }
            }
            11 -> {
                val tt1 = t as Optional<*>
                call.log.verb(CallConnection.TAG) {
                    "conf info - $tt1"
                }
            }
            12 -> {
                val tt2 = t as Boolean
                call.log.verb(CallConnection.TAG) {
                    "isRecordingActive - $tt2"
                }
            }
            13 -> {
                val tt3 = t as CallData
                call.log.verb(CallConnection.TAG) {
                    "core call data - $tt3"
                }
            }
            14 -> {
                val tt4 = t as ServerInfo
                call.log.verb(CallConnection.TAG) {
                    "server info stream - $tt4"
                }
            }
            15 -> {
                val tt5 = t as Throwable
                call.log.error(CallConnection.TAG) {
                    tt5.formatErrorMessage("Failed to hold the call", false)
                }
            }
            else -> {
                // Reached by every kind not listed above, including negative values, and always
                // formatted as a setRecording error.
                val tt4 = t as Throwable
                call.log.error(CallConnection.TAG) {
                    tt4.formatErrorMessage("setRecording error", false)
                }
            }
        }
    }
}
