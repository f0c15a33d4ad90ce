package call

import app.call2.CallConnection
import app.call2.CallManager
import io.reactivex.rxjava3.core.Observable
import session.SessionInfo

/**
 * What call steps wait on before they act: [sessions] the extension's sessions on the phone
 * system as they change (the transfer state is built once the current session is listed there),
 * and [registrations] the registration state of the profile (a call by voice lookup is placed
 * once it has a value).
 */
class CallRegistry(sessionUpdates: Observable<List<SessionInfo>>, val registrations: Observable<Any>) {
    /** The sessions stream, read as sessions.updates. */
    class Sessions(val updates: Observable<List<SessionInfo>>)

    val sessions = Sessions(sessionUpdates)

    /** One call of the telephony as a session, known by its call id. */
    class CallSession(val call: CallConnection) : SessionInfo {
        override val id: String get() = call.initialData.id
    }

    companion object {
        /**
         * The registry of the telephony's calls: its call list as sessions and whether its SIP
         * engine is ready. Nothing is read from [calls] until a step subscribes.
         */
        @JvmStatic
        fun of(calls: CallManager): CallRegistry = CallRegistry(
            Observable.defer { calls.callList.map { list -> list.map { CallSession(it) as SessionInfo } } },
            Observable.defer { calls.stateStream.map { it as Any } }
        )
    }
}
