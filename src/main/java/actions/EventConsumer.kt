package actions

import app.call.CallContainer
import app.desktop.LogLevel
import discovery.AddressResolver
import io.reactivex.rxjava3.functions.Consumer

/**
 * Side effects picked by [kind] on [target]: 17 logs each new data of a SIP call (the target is
 * its CallContainer), 27 reports a failed address probe to the resolver's client (the value is
 * the error).
 */
class EventConsumer(@JvmField val kind: Int, @JvmField val target: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            17 -> {
                val call = target as CallContainer
                call.log.write(LogLevel.Verbose, CallContainer.TAG, "data updated - $value")
            }
            27 -> (target as AddressResolver.ProbeClient).onProbeFailed(value as Throwable)
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
