/*
 * An extension row's number, used to copy and call, and its chatAddress, used by the chat button.
 */
package app.contactbadge

data class ContactBadgeExtensionItem(
    val extensionNumber: String,
    val chatAddress: String
)
