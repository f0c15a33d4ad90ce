package app.dialog

/**
 * A contact's names as the contact list shows them: first and last name, company, initials and the
 * full name (the display name, or the extension or number when no name is known).
 */
data class NamesFromContact(
    val firstName: String,
    val lastName: String,
    val company: String,
    val initials: String,
    val fullName: String
)
