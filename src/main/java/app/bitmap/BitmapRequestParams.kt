package app.bitmap

import app.dialog.PrivateString

internal data class BitmapRequestParams(
    val timeoutSeconds: Int,
    val size: Int,
    val fullUrl: String,
    val authToken: String,
    val cropToCircle: Boolean
) {
    /** The auth token as the request's Extension header value. */
    val authHeader: String get() = authToken

    /** What is asked for, the picture's url; an empty one is answered without the store. */
    val query: String get() = fullUrl

    /** The key the picture store files the result under: the whole request. */
    val key: BitmapRequestParams get() = this

    /** Whether the result is cut to a circle. */
    val circular: Boolean get() = cropToCircle

    // Fields are hashed in the order fullUrl, authToken, timeoutSeconds, cropToCircle, size.
    override fun hashCode(): Int {
        var result = fullUrl.hashCode()
        result = 31 * result + authToken.hashCode()
        result = 31 * result + timeoutSeconds.hashCode()
        result = 31 * result + cropToCircle.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    /**
     * The auth token is masked so logging these params does not print it in full.
     */
    override fun toString(): String {
        return "BitmapRequestParams(" +
                "fullUrl=$fullUrl, " +
                "authToken=${PrivateString(authToken)}, " +
                "timeoutSeconds=$timeoutSeconds, " +
                "cropToCircle=$cropToCircle, " +
                "size=$size)"
    }
}
