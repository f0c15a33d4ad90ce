package app.contactbadge

/**
 * The kinds of rows of the contact badge's list; viewType is what ContactBadgeAdapter's
 * onCreateViewHolder switches on (0 the extension's NumberViewHolder, 1 a phone number's
 * IconActionViewHolder, 2 email; the footer is one past EMAIL).
 */
enum class ContactRowType(val viewType: Int) {
    PHONE(1),
    EXTENSION(0),
    EMAIL(2)
}
