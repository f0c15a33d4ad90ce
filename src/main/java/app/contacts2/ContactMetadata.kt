package app.contacts2

/**
 * Gives where a contact came from and what kind of contact it is.
 */
interface ContactMetadata {
    val id: Int

    val initials: String

    val addedBy: ContactSource2

    val contactType: ContactType2
}
