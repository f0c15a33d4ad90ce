package app.callflow

import app.http.UrlSet

/**
 * Server paths (contact pictures and the like) made into full addresses against the session's
 * base url.
 */
object UrlUtils {
    /**
     * [path] resolved against [urls]' base url; empty without a session, without a path, or when
     * the path does not resolve.
     */
    @JvmStatic
    fun resolveUrl(urls: UrlSet?, path: String?): String {
        if (urls == null || path.isNullOrEmpty()) return ""
        return urls.baseUrl.httpUrl.resolve(path)?.toString() ?: ""
    }
}
