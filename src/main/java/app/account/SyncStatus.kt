package app.account

/**
 * Whether contacts sync of the app's account is running, waiting to run, or neither
 * (SyncStatusMapper; the developer screen shows it).
 */
enum class SyncStatus {
    None,
    Active,
    Pending
}
