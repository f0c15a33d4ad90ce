package app.desktop

import V8.UrlParts

/** One MyPhone address of a profile (public first, then local), as the server probe reads it. */
data class ProfileAddress(@JvmField val url: UrlParts)
