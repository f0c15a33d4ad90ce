package extensions

import android.util.Base64
import com.telvafen.myphone.IMyPhoneController
import okhttp3.Request
import java.io.IOException

/**
 * The file at [path] (a server path such as "/MyPhone/downloadChatFile/abc.preview") on the
 * server of the current session, Base64 encoded. Null without a session, or when the download
 * fails. It blocks on the network, so callers run it off the main thread.
 */
fun IMyPhoneController.getBase64ImageContent(path: String): String? {
    val connection = connection ?: return null
    val session = connection.session ?: return null
    val url = session.activeUrls.baseUrl.httpUrl.resolve(path) ?: return null
    val request = Request.Builder()
        .url(url)
        .header("MyPhoneSession", session.sessionId.trim())
        .build()
    return try {
        connection.client.currentClient().newCall(request).execute().use { response ->
            if (response.isSuccessful) Base64.encodeToString(response.body!!.bytes(), Base64.NO_WRAP) else null
        }
    } catch (e: IOException) {
        null
    }
}
