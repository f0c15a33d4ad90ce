package app.notifications

/**
 * The notification channels the app posts to: incoming calls, the ongoing call (the service's
 * own notification), missed calls, chats, other notifications and warnings (one channel), and
 * the silent-mode channel.
 */
enum class NotificationChannelType {
    CALL,
    ONGOING_CALL,
    MISSED,
    CHAT,
    OTHER,
    WARNINGS,
    SILENT,
}
