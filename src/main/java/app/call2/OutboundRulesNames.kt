package app.call2

import app.callflow.ForwardState
import app.session.ConnectedState

/** What the connected server supports (its features), as the outbound rules read them. */
internal val ConnectedState.details: ForwardState get() = features

/** Whether the server lets the outbound caller ID be chosen, which the outbound rules need. */
internal val ForwardState.enabled: Boolean get() = callerIdSelection
