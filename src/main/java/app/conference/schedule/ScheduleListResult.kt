/*
 * Pairs the rows to show with the search layout's view mode; ScheduleSearchMapper emits the two
 * constants as fixed empty results when there is no profile or no connection.
 */
package app.conference.schedule

import com.telvafen.widget.NoProfileMode
import com.telvafen.widget.OfflineMode
import com.telvafen.widget.SearchLayoutView

data class ScheduleListResult(
    val items: List<ScheduleItemData>,
    val viewMode: SearchLayoutView.ViewMode
) {
    companion object {
        val EMPTY_PROFILE = ScheduleListResult(emptyList(), NoProfileMode)
        val NO_PROFILE = ScheduleListResult(emptyList(), OfflineMode)
    }
}
