package app.agentlist

/**
 * The tabs of the queue management screen: the queue's agents or its calls.
 */
enum class AgentListTab {
    Agents,
    Calls
}

/** The queue screen consumers' name for its tabs. */
typealias ControllerLogTag = AgentListTab

/** The agent list view model's name for its shared stream mapper (selector-dispatched). */
typealias AgentListFunctions = QueueFunctionMapper
