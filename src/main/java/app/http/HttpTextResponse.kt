package app.http

/**
 * A plain HTTP answer as SimpleRequest hands it on: the body read as text and the headers, names
 * lowercased and matched in any casing, each with its values in arrival order.
 */
data class HttpTextResponse(
    val body: String,
    val headers: Map<String, List<String>>
)
