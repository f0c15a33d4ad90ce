/*
 * One email address for an EMAIL badge row.
 */
package app.contactbadge

data class ContactBadgeEmailItem(
    val emailAddress: String
)
