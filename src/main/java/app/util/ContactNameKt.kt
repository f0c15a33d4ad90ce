/*
 * Yields the display name only if a first name, last name or company is set, otherwise an empty
 * string.
 */
@file:JvmName("ContactNameKt")

package app.util

import com.telvafen.syronor.contacts.ImmutableContact

fun ImmutableContact.displayNameOrEmpty(): String {
    return displayName.takeIf {
        firstName.isNotEmpty() || lastName.isNotEmpty() || company.isNotEmpty()
    } ?: ""
}
