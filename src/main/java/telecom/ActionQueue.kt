package telecom

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import java.util.concurrent.atomic.AtomicReference

/**
 * A connection's queue of requests (hold, activate, disconnect, audio route) that its coroutine
 * takes one at a time. The scope that carries them out is set while the call is in telecom and
 * cleared when it leaves; requests sent after that fail at once.
 */
class ActionQueue(
    private val channel: Channel<Any> = Channel(Channel.UNLIMITED),
) : Channel<Any> by channel {
    private val scope = AtomicReference<Any?>(null)

    /** Sets (or, with null, clears) the scope that carries the queued actions out. */
    fun set(value: Any?) {
        scope.set(value)
        if (value == null) channel.close()
    }

    fun get(): Any? = scope.get()

    /** Queues [action] without waiting; the result tells whether the queue took it. */
    fun execute(action: Any): ChannelResult<Unit> = channel.trySend(action)
}
