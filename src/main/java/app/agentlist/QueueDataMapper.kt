/*
 * Turns a QueueData snapshot into the rows and view mode of the queue list screen, as an RxJava
 * map function. Each queue becomes one row whose subtitle counts its logged-in and logged-out
 * agents, and rows are ordered by their numeric queue number.
 */
package app.agentlist

import com.telvafen.syronor.R
import app.dialog.NumberParser
import com.telvafen.widget.IdleMode
import com.telvafen.widget.ListMode
import com.telvafen.widget.NotFoundMode
import com.telvafen.widget.SearchLayoutView
import io.reactivex.rxjava3.functions.Function

class QueueDataMapper(private val dependencies: QueueListPresenterDeps) :
    Function<QueueData, QueueListPresenterResult> {

    override fun apply(data: QueueData): QueueListPresenterResult {

        fun createListItems(): MutableList<QueueListItem> {
            return data.items.map { queue ->
                val loggedInAgents = queue.agents.count { it.isLoggedIn }
                // A number that does not parse as an integer sorts as Int.MAX_VALUE, after every
                // numeric queue; for 3 agents with 2 logged in, the overview gets "2" and "1".
                return@map QueueListItem(
                    queue.id,
                    NumberParser.parseIntOrNull(queue.number) ?: Int.MAX_VALUE,
                    queue.number,
                    queue.name,
                    dependencies.context.getString(
                        R.string.agent_list_queue_overview,
                        loggedInAgents.toString(),
                        (queue.agents.size - loggedInAgents).toString()
                    )
                )
            }.toMutableList().apply {
                // sortBy is stable, so queues with equal sort numbers keep their service order.
                if (size > 1) {
                    sortBy { it.numberForSorting }
                }
            }
        }

        fun mapViewMode(listSize: Int): SearchLayoutView.ViewMode {
            return when {
                // Any row shows the list; no rows with search text shows not found, and no rows
                // without search text shows idle.
                listSize > 0 -> ListMode
                data.searchText.isNotEmpty() -> NotFoundMode
                else -> IdleMode
            }
        }

        val listItems = createListItems()
        val viewMode = mapViewMode(listItems.size)

        return QueueListPresenterResult(listItems, viewMode)
    }
}
