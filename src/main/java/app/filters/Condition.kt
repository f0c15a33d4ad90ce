package app.filters

import app.player.PlayerController

/**
 * A test on a value, picked by kind. Kind 9 keeps a player that the [target] PlayerController
 * still gives its engine to.
 */
class Condition(val kind: Int, val target: Any) : (Any) -> Boolean {

    override fun invoke(value: Any): Boolean = when (kind) {
        9 -> (target as PlayerController).holds(value)
        else -> throw IllegalStateException("Unknown condition kind $kind")
    }
}
