/*
 * Holds a profile's speed-dial table by position with the Change it was read for, or null; EMPTY
 * has neither.
 */
package app.speeddial

import app.desktop.Profile
import java.util.Optional

data class WidgetData(
    val profile: Optional<Profile>,
    val table: Map<Int, SpeedDialEntry>,
    val change : Change?
) {
    companion object {
        val EMPTY = WidgetData(Optional.empty(), emptyMap(), null)
    }
}
