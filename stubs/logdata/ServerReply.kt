// Stand-in for the event transport's log response (Firebase datatransport, not served here): the
// wait the server asks for before the next request, read from the JSON reply body.
package logdata

import java.io.Reader
import org.json.JSONObject

class ServerReply(@JvmField val waitMillis: Long) {
    companion object {
        /** Reads "nextRequestWaitMillis" (a number or a numeric string); absent gives 0. */
        @JvmStatic
        fun parse(reader: Reader): ServerReply {
            val text = reader.readText()
            val json = if (text.isBlank()) JSONObject() else JSONObject(text)
            val wait = json.opt("nextRequestWaitMillis")
            val millis = when (wait) {
                is Number -> wait.toLong()
                is String -> wait.toLongOrNull() ?: 0L
                else -> 0L
            }
            return ServerReply(millis)
        }
    }
}
