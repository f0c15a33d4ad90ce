/*
 * Maps an immutable contact's display, first and last names into a NameInfo, keeping that order.
 */
@file:JvmName("ContactMappersKt")

package app.shared

import app.dialog.NameInfo
import com.telvafen.syronor.contacts.ImmutableContact

fun ImmutableContact.toContactNames(): NameInfo {
    return NameInfo(displayName, firstName, lastName)
}
