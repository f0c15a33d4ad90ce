package app.callflow

import app.net.ServerUrl
import okhttp3.HttpUrl

/*
 * The server-address calls of the push unsubscribe request (PushTokenScheduler) under the names it
 * uses: a ServerUrl's url is its parsed OkHttp URL, OkHttp's newBuilder goes by f and the appending
 * of path segments by g.
 */

internal val ServerUrl.url: HttpUrl get() = httpUrl

internal fun HttpUrl.f(): HttpUrl.Builder = newBuilder()

/** Appends the path segments of [input] from [pos] to [limit], and an empty one when [addTrailingSlash]. */
internal fun HttpUrl.Builder.g(input: String, pos: Int, limit: Int, addTrailingSlash: Boolean): HttpUrl.Builder {
    addPathSegments(input.substring(pos, limit))
    if (addTrailingSlash) addPathSegment("")
    return this
}
