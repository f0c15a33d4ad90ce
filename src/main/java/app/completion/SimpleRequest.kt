/*
 * Runs an HTTP request and delivers the body text together with its headers as an HttpTextResponse
 * through a SingleSubject. Errors from onError fail the same subject.
 */
package app.completion

import io.reactivex.rxjava3.subjects.SingleSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import app.dialog.ChangeListener
import app.http.HttpTextResponse
import okhttp3.Response
import okhttp3.internal.readBomAsCharset
import java.util.Locale
import java.util.TreeMap

class SimpleRequest(
    request: OkHttpClient,
    worker: Request
) : ChangeListener(request, worker, "simpleRequest") {

    private val responseSubject = SingleSubject.create<HttpTextResponse>()

    val subject: SingleSubject<HttpTextResponse>
        get() = responseSubject

    /** An HTTP request compiles no database statement. */
    override fun createQuery(): String = throw UnsupportedOperationException("not a database statement")

    override fun onError(e: Throwable) {
        responseSubject.onError(e)
    }

    override fun onResponse(response: Response) {
        val headers = response.headers
        // Names are lowercased and the map ignores case, so repeated headers gather their values
        // in arrival order. For example, "Vary: a" and "vary: b" give ["a", "b"] under "vary".
        val headersMap = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)

        for (i in 0 until headers.size) {
            val name = headers.name(i).lowercase(Locale.US)
            val valuesList = headersMap.getOrPut(name) { ArrayList(2) }
            valuesList.add(headers.value(i))
        }

        // A byte order mark sets the charset first, then the Content-Type charset, and otherwise
        // UTF-8 is used. A missing body becomes an empty string.
        val responseBody = response.body?.let { body ->
            body.source().use { bufferedSource ->
                bufferedSource.readString(
                    bufferedSource.readBomAsCharset(body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
                )
            }
        } ?: ""

        responseSubject.onSuccess(
            HttpTextResponse(
                responseBody,
                headersMap
            )
        )
    }
}
