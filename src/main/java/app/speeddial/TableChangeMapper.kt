/*
 * Wraps a table with its change; as a predicate it passes only that very Change instance, not
 * equal ones.
 */
package app.speeddial

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class TableChangeMapper(
    val change: Change?
) : Function<Map<Int, SpeedDialItem>, WidgetDataWithPictures>, Predicate<Change> {
    override fun apply(data: Map<Int, SpeedDialItem>) = WidgetDataWithPictures(data, change)
    override fun test(it: Change) = it === change
}
