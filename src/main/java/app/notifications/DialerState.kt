package app.notifications

/**
 * CallNotificationController's name for the place its notification items go.
 */
typealias DialerState = notifications.CallNotificationSource
