package app.contacts2

/**
 * What the contact list asks its host to do with a contact (see AddOrEdit).
 */
sealed class ContactAction
