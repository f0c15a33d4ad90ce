package app.agentlist

/**
 * The agent list's services as its view model receives them (QueueListDependencies).
 */
interface AgentListPresenter
