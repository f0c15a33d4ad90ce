/*
 * Wraps raw JSON text that is sent as an application/json request body.
 */
package app.http

data class JsonBody(val json: String) : RequestPayload {
    override fun toString(): String = "Json(json=$json)"
}
