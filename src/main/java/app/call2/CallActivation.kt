package app.call2

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The step CallHandle.toChainStep runs once the call's profile is known: [activate] true answers
 * the call or takes it off hold (CallConnection.activate), false puts it on hold. [kind] is the
 * chain's step number; only 0 is used.
 */
class CallActivation(
    private val connection: CallConnection,
    private val activate: Boolean,
    private val kind: Int
) : Function<Any, CompletableSource> {
    override fun apply(value: Any): CompletableSource =
        if (activate) connection.activate() else connection.hold()
}
