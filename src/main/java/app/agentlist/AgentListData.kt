package app.agentlist

import com.telvafen.widget.SearchLayoutView

/**
 * One state of a queue's agent list: its rows, the list's view mode, and whether the toggle-all
 * (log all agents in or out) control may be shown.
 */
data class AgentListData(
    val agents: List<AgentListItem>,
    val viewMode: SearchLayoutView.ViewMode,
    val showToggleAll: Boolean
)

/** The queue list mapper's name for an agent list state. */
typealias CarContactsPresenterResult = AgentListData
