package app.contacts2

/** The text typed into a contacts search; result rows pass only while it is not empty (MultiHandler.test). */
data class SearchQuery(val text: String)

/** One row of a contacts list: a label, a progress row or a contact. */
typealias ListEntry = ContactItemMarker

/** A contact row of a search's results. */
typealias ResultEntry = ContactItem
