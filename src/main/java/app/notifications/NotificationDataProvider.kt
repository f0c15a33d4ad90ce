package app.notifications

/**
 * The notification data provider as NotificationCoordinator holds it (ProviderFactory 118); the
 * pipeline casts it to NotificationDataProviderImpl for the photos.
 */
interface NotificationDataProvider
