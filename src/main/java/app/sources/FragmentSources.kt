package app.sources

/**
 * The deferred sources of several screens, by kind (19 and above: the contact badge's contact
 * updates); the same as app.notifications.NotificationSetupSupplier.
 */
typealias FragmentSources = app.notifications.NotificationSetupSupplier
