package app.call2

/** The chat media view model's name for the call manager. */
typealias CallManagerImpl = CallManager
