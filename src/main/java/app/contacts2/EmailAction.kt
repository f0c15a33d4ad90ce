package app.contacts2

/**
 * Action to email the given address, labelled by its title.
 */
data class EmailAction(val title: String, val email: String) : ContactActionMarker
