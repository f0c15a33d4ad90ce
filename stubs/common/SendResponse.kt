// Stand-in for the event transport's CCT backend HTTP response (Firebase datatransport, not served
// here): the status code, the URL a redirect points to, and how long the server asks the sender
// to wait before the next request.
package common

import java.net.URL

data class SendResponse(
    val code: Int,
    val redirectUrl: URL?,
    val nextRequestWaitMillis: Long
)
