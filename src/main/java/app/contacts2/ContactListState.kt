package app.contacts2

/**
 * Holds the rows together with a separate loaded flag for each source: server, Android and CRM.
 */
data class ContactListState(
    val contacts: List<ContactItemMarker>,
    val serverContactsLoaded: Boolean,
    val androidContactsLoaded: Boolean,
    val crmContactsLoaded: Boolean
)
