/*
 * Turns one search text into a schedule list result for a fixed conference list: it normalizes and
 * filters, sorts with ConferenceListComparator, maps each conference to a row, and picks the view
 * mode.
 */
package app.conference.schedule

import com.telvafen.widget.Empty as NoItemsMode
import com.telvafen.widget.NoResults as NoResultsMode
import com.telvafen.widget.Content as ResultsMode
import com.telvafen.widget.SearchLayoutView
import io.reactivex.rxjava3.functions.Function
import sorting.ConferenceListComparator
import textutil.normalizeForSearch

class ScheduleSearchFilter(
    private val presenter: ScheduleListPresenter,
    private val conferences: List<Conference>,
    private val includeAll: Boolean
) : Function<String, ScheduleListResult> {

    override fun apply(searchText: String): ScheduleListResult {
        val query = searchText.trim().normalizeForSearch()

        val activeCheck = includeAll
        // With includeAll set, only active conferences stay; a non-empty query must also appear in
        // the search name, ignoring case. An empty query with includeAll false leaves the list
        // unfiltered.
        val list = if (query.isNotEmpty() || activeCheck) {
            conferences.filter {
                (query.isEmpty() || it.nameForSearch.contains(query, ignoreCase = true)) && (!activeCheck || it.isActive)
            }
        } else {
            conferences
        }
        val result = list.asSequence()
            .sortedWith(ConferenceListComparator())
            .map(Action1Conference2ScheduleItemData)
            .toList()
        val viewMode: SearchLayoutView.ViewMode =
            when {
                // An empty source list takes priority over an empty result, so having no
                // conferences shows NoItemsMode even when a query is typed.
                conferences.isEmpty() -> NoItemsMode
                result.isEmpty() -> NoResultsMode
                else -> ResultsMode
            }
        return ScheduleListResult(result, viewMode)
    }
}
