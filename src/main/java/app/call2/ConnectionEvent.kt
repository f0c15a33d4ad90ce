package app.call2

/**
 * Where a call's quality monitoring stands (CallConnection.connectionEvents): not started, being
 * started, or running.
 */
enum class ConnectionEvent {
    NotStarted,
    Starting,
    Monitoring,
}
