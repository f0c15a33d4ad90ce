package call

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
}
