package app.contacts2

import app.dialog.DisplayNameInfo

/** The display name under the name the contact conversion reads it. */
internal val DisplayNameInfo.fullName: String get() = displayName
