package app.contactbadge

/**
 * The kinds of rows of the contact badge's list; viewType is what ContactBadgeAdapter's
 * onCreateViewHolder switches on (0 number, 1 extension, 2 email; the footer is one past EMAIL).
 */
enum class ContactRowType(val viewType: Int) {
    PHONE(0),
    EXTENSION(1),
    EMAIL(2)
}
