// Stand-in for the event transport's CCT backend HTTP request (Firebase datatransport, not served
// here): where the batch goes, the batch itself and the optional API key sent with it.
package support

import java.net.URL

class HttpSendRequest(
    @JvmField val url: URL,
    @JvmField val payload: Any,
    @JvmField val apiKey: String?
)
