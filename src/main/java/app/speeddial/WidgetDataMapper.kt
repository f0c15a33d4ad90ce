/*
 * Reusable Rx steps over speed-dial state: keep tagged states, read their change or table, and
 * turn position pairs into a map.
 */
package app.speeddial

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

object WidgetDataMapper {
    val PROFILE_TO_TABLE = Predicate<WidgetDataWithPictures> { it.change != null }
    val TABLE_TO_CHANGE = Function<WidgetDataWithPictures, Change> { it.change!! }
    /**
     * When a position repeats, toMap keeps the last item.
     */
    val CHANGE_LIST = Function<List<Pair<Int, SpeedDialItem>>, Map<Int, SpeedDialItem>> { it.toMap() }
    val EMPTY_CHANGE = Function<WidgetDataWithPictures, Map<Int, SpeedDialItem>> { it.table }
}
