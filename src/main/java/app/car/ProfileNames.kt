package app.car

import app.desktop.Profile

/** The title of a car list for this profile: its name, or the account's display name. */
internal fun Profile.displayName(): String = profileName

/** The profile's own extension (the account user), which contact searches leave out or mark. */
internal fun Profile.accountId(): String = getTitle()
