package app.dispatch3

import app.desktop.Profile
import app.net.ServerUrl
import okhttp3.HttpUrl

/*
 * The server-address reads of the notification step (DispatchHolder kind 8): a profile's urls()
 * are its phone-system server addresses, and a ServerUrl's url is its parsed OkHttp URL.
 */

internal fun Profile.urls(): Set<ServerUrl> = myPhoneUrls

internal val ServerUrl.url: HttpUrl get() = httpUrl
