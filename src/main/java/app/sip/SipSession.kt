package app.sip

import app.call.CallContainer
import io.reactivex.rxjava3.core.Completable

/** The engine requests on the SIP call a CallContainer holds; each fails when there is no call or the engine refuses. */
class SipSession(private val container: CallContainer) {
    fun hold(): Completable = Completable.defer {
        val call = container.call
        if (call != null && call.hold()) Completable.complete()
        else Completable.error(IllegalStateException("hold failed"))
    }
}

/** The SIP session of this call container. */
val CallContainer.session: SipSession get() = SipSession(this)
