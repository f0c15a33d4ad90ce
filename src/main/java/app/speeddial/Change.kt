/*
 * Holds a position and an optional value; EMPTY has position -1 and no value.
 */
package app.speeddial

import java.util.Optional

data class Change(
    val pos: Int,
    val value: Optional<Any>
) {
    companion object {
        val EMPTY = Change(-1, Optional.empty())
    }
}
