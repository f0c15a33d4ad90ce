package app.presence

import io.reactivex.rxjava3.functions.Consumer

/** Callbacks on a [PresenceController], picked by [kind]: 5 refreshes its state (run on subscription). */
class PresenceLambda(@JvmField val controller: PresenceController, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            5 -> controller.refresh()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
