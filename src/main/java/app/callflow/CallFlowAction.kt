package app.callflow

import app.call2.CallConnection

/** A step of a call flow run on a call session with its target calls (CallConnection.perform). */
fun interface CallFlowAction {
    fun run(session: CallConnection, targets: List<*>?)
}
