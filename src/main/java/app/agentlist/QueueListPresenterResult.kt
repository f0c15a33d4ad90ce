package app.agentlist

import com.telvafen.widget.SearchLayoutView

/**
 * One state of the queue list: its rows, sorted by number, and the list's view mode.
 */
data class QueueListPresenterResult(
    val items: List<QueueListItem>,
    val viewMode: SearchLayoutView.ViewMode
)
