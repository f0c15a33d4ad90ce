package app.flow

import telecom.AudioState
import telecom.CoreTelecomConnection
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Dispatches on kind: 0 captures the first value and stops the flow, 1 unwraps a DataStore state,
 * 2 acts on a session, and any other kind relays an audio state.
 */
class FlowCollectorAdapter(val kind: Int, val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Store the emitted value, abort the upstream.
                @Suppress("UNCHECKED_CAST")
                (target as Ref.ObjectRef<Any?>).element = value
                // Throwing AbortFlowException ends collection after the first value; without it
                // the upstream would keep emitting and overwrite the captured element.
                throw AbortFlowException(this)
            }
            1 -> {
                // DataStore: unwrap the state before forwarding its value to the delegate.
                when (val ranked = value as androidx.datastore.core.State) {
                    is androidx.datastore.core.ReadException -> {
                        // A failed state rethrows its stored exception into the collector instead
                        // of emitting.
                        throw ranked.readException
                    }
                    is androidx.datastore.core.Final, is androidx.datastore.core.UnInitialized -> error(
                        "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                    is androidx.datastore.core.Data -> {
                        @Suppress("UNCHECKED_CAST")
                        val delegate = target as FlowCollector<Any?>
                        delegate.emit(ranked.value)
                    }
                }
            }
            2 -> {
                // Runs f(session, true) unless the session's state is already final.
                val session = target as androidx.datastore.core.SingleProcessDataStore
                // A session whose state is already Final is left alone, so repeated emissions do not
                // call f again.
                if (session.h.a() !is androidx.datastore.core.Final) {
                    androidx.datastore.core.SingleProcessDataStore.f(session, true)
                }
            }
            else -> {
                // Forward the audio state into the connection's relay.
                val audioState = value as AudioState
                (target as CoreTelecomConnection).eventRelay.accept(audioState)
            }
        }
    }
}
