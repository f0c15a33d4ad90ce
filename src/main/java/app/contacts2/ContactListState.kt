package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact

/**
 * Holds the rows together with a separate loaded flag for each source: server, Android and CRM.
 */
data class ContactListState(
    val contacts: List<ImmutableContact>,
    val serverContactsLoaded: Boolean,
    val androidContactsLoaded: Boolean,
    val crmContactsLoaded: Boolean
)

/** One portion of a list load, as the list loader names it. */
typealias ContactsPortion = ContactListState
