package app.status

/**
 * Where the status screen reads the extension's presence from and sends its status changes: the
 * presence repository (the status screen reads observePresence from it as such).
 */
typealias StatusRepository = app.callflow.PresenceRepository
