package app.dispatch2

import app.desktop.Profile

/** The key a profile is stored under, as the media cache key starts with it. */
internal fun Profile.profileKey(): String = key
