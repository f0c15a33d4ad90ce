/*
 * A badge list row: its type and optional extension, phone or email details.
 */
package app.contactbadge

data class ContactBadgeItem(
    val type: ContactRowType,
    val extensionItem: ContactBadgeExtensionItem? = null,
    val phoneItem: ContactBadgePhoneItem? = null,
    val emailItem: ContactBadgeEmailItem? = null
)
