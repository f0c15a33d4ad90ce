package app.mapping

import app.player.AcquiredPlayer

/**
 * A mapping applied inside a java.util.Optional, picked by kind. Kind 3 gives the value as the
 * AcquiredPlayer it holds.
 */
class OptionalMapper(val kind: Int) : java.util.function.Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        3 -> value as AcquiredPlayer
        else -> throw IllegalStateException("Unknown optional mapper kind $kind")
    }
}
