package r

// The short name the download and server-probe steps (TaskSupplier kind 5, ActionSupplier kind 19)
// give OkHttp's request class.

/** An HTTP request as OkHttp sends it. */
typealias Q_2 = okhttp3.Request

/** Builds the request [Q_2] stands for from its parts, as the server probe does (tags are not kept). */
fun Q_2(url: okhttp3.HttpUrl, method: String, headers: okhttp3.Headers, body: okhttp3.RequestBody?, tags: Map<*, *>): Q_2 =
    okhttp3.Request.Builder().url(url).headers(headers).method(method, body).build()
