package app.call2

import app.call.CallController
import app.call.CallData
import io.reactivex.rxjava3.core.Observable

/*
 * Call members under the names CallPipelineFunction reads them by.
 */

/** The id the telecom service knows the call by (its connection id). */
internal val CallData.serviceId: String get() = connectionId

/** The SIP call's session: the call itself, whose state it follows. */
internal val CallController.session: CallController get() = this

/** The session's call state as it changes. */
internal fun CallController.state(): Observable<CallState2> = callState
