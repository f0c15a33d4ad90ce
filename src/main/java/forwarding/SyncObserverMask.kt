package forwarding

/**
 * Which sync status changes a listener asks for: a bit mask of ContentResolver's
 * SYNC_OBSERVER_TYPE_* kinds (SyncAccountManager watches its account's sync with it).
 */
class SyncObserverMask(@JvmField val mask: Int)
