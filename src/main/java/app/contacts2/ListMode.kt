package app.contacts2

/**
 * Whether a contact list picks contacts: None (the default, ordinal 0) treats a click as opening
 * the contact; the other modes select contacts into the participants group. The layout attribute
 * listMode of ContactList gives the ordinal.
 */
enum class ListMode {
    None,
    Single,
    Multiple
}
