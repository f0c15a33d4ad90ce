package app.desktop

import app.call.CallContainers
import app.call.SipCallManager

/** Builds the per-call container store of one SipCallManager (index 69 of the component). */
interface CallContainersFactory {
    fun create(manager: SipCallManager): CallContainers
}
