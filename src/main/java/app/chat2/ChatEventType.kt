package app.chat2

/**
 * The state of a chat job as the screen's filters see it: nothing going on, waiting to start,
 * running, or done.
 */
sealed interface ChatEventType

object IdleEvent : ChatEventType

object PendingEvent : ChatEventType

object ActiveEvent : ChatEventType

object CompletedEvent : ChatEventType
