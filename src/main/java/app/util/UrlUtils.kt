package app.util

import app.dispatch4.SecureUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Parse input url to [SecureUrl],
 * change http scheme to secure https
 *
 * @return a parsed and modified url, or null if the url is invalid
 **/
fun String.parseSecureUrl(): SecureUrl? {

    /**
     * Parse url at begin
     **/
    var parsed_url = try {
        // An input that is not a valid http or https url yields null instead of an exception.
        toHttpUrl()
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * Fast fix initial http to major https scheme
     **/
    if (parsed_url != null) {
        // Only plain http is upgraded; other parsed schemes stay as they are.
        if (parsed_url.scheme == "http") {
            parsed_url = parsed_url.newBuilder().scheme("https").build()
        }
        return SecureUrl(parsed_url)
    }

    return null
}
