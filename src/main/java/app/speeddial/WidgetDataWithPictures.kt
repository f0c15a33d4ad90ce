/*
 * Holds a loaded speed-dial table by position with the Change it answers, or null.
 */
package app.speeddial

data class WidgetDataWithPictures(
    val table: Map<Int, SpeedDialItem>,
    val change : Change?
)
