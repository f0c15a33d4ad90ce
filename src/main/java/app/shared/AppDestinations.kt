package app.shared

/**
 * The destinations reached from the apps menu (the drawer items the launcher checks for them:
 * meetings, queues, recordings and the like). The apps button stays selected while one of them
 * is current. A null id (no earlier destination) is none of them.
 */
private val APP_DESTINATIONS = setOf(
    2131362807, 2131362808, 2131362778, 2131362768, 2131362769, 2131362844
)

/** Whether [destinationId] is one of the apps menu's destinations. */
fun appDestinationFor(destinationId: Int?): Boolean = destinationId != null && destinationId in APP_DESTINATIONS
