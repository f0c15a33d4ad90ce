package app.contacts2

/**
 * Action to email the given address, labelled by its title.
 */
data class EmailAction(val title: String, val email: String) : ContactActionMarker {
    /** The menu entry for one of a contact's addresses. */
    constructor(title: String, email: com.telvafen.syronor.contacts.CommunicationInfo) : this(title, email.value)
}
