/*
 * Carries a failed request's type, code and optional text.
 */
package app.call

data class RequestFailedEvent(val type: Int, val code: Int, val text: String?)
