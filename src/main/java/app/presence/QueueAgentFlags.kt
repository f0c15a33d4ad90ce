package app.presence

/** An agent is logged in to the queue when its queue status is on. */
internal val com.telvafen.myphone.proto.QueueAgent.isLoggedIn: Boolean get() = queueStatus

/**
 * The agent's available flag as QueueStatMapper reads it: it becomes Agent.canManage,
 * which shows the agent's log-in/out chips, so it is the flag itself, not its negation.
 */
internal val com.telvafen.myphone.proto.QueueAgent.isBusy: Boolean get() = available
