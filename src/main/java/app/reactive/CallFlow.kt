package app.reactive

import app.callflow.ForwardingProfile2
import io.reactivex.rxjava3.core.Observable

/** The extension's forwarding profiles as the status screens list them, again on each change. */
typealias CallFlow = Observable<List<ForwardingProfile2>>
