package app.call2

import io.reactivex.rxjava3.functions.Function

/**
 * Maps a value of one of a call's streams to its connection event; kind selects the stream.
 * Kind 9: the call that this call replaces was found, so quality monitoring carries on from it.
 */
class CallConnectionFunction(private val call: CallConnection, private val kind: Int) : Function<Any, ConnectionEvent> {
    override fun apply(t: Any): ConnectionEvent = when (kind) {
        9 -> ConnectionEvent.Monitoring
        else -> ConnectionEvent.NotStarted
    }
}
