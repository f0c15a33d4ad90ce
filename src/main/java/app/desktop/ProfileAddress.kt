package app.desktop

import okhttp3.HttpUrl

/** One MyPhone address of a profile (public first, then local), as the server probe reads it. */
data class ProfileAddress(@JvmField val url: HttpUrl)
