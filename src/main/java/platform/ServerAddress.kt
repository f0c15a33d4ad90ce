package platform

import okhttp3.HttpUrl

/** One address of the phone-system server: the URL requests to it go to. */
data class ServerAddress(@JvmField val url: HttpUrl)
