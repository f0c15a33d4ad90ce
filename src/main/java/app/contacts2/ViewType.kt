package app.contacts2

/**
 * The row kinds of the contacts list; the adapter's view type is the ordinal: a contact, the
 * progress row while more is loading, a section label.
 */
enum class ViewType {
    CONTACT,
    PROGRESS,
    LABEL
}
