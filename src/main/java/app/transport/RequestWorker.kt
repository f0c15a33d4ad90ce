package app.transport

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * One HTTP request to the phone system, sent at most once through [client]: enqueue starts it on
 * the client's dispatcher and reports to the callback; cancel stops it wherever it is.
 */
class RequestWorker(client: OkHttpClient, request: Request) {
    private val call = client.newCall(request)

    fun enqueue(callback: Callback) {
        call.enqueue(callback)
    }

    fun cancel() {
        call.cancel()
    }
}
