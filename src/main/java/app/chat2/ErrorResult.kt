/*
 * Chat event wrapping an exception; toString labels it Error.
 */
package app.chat2

data class ErrorResult(val exception: Exception): ChatEvent {
    override fun toString(): String = "Error(exception=$exception)"
}
