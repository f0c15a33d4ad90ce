package app.dispatch3

import app.desktop.Profile
import app.net.ServerUrl
import okhttp3.HttpUrl

/*
 * The server-address calls of the notification step (DispatchHolder kind 8) under the names it
 * uses: a profile's urls() are its phone-system server addresses, a ServerUrl's url is its parsed
 * OkHttp URL, and OkHttp's newBuilder/encodedPath/build go by f, h and a.
 */

internal fun Profile.urls(): Set<ServerUrl> = myPhoneUrls

internal val ServerUrl.url: HttpUrl get() = httpUrl

internal fun HttpUrl.f(): HttpUrl.Builder = newBuilder()

/** Sets the encoded path to [path] from [start] to [end]; the path must start with "/". */
internal fun HttpUrl.Builder.h(start: Int, end: Int, path: String): HttpUrl.Builder =
    encodedPath(path.substring(start, end))

internal fun HttpUrl.Builder.a(): HttpUrl = build()
