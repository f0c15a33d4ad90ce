/*
 * Names an open chat state by its id and display name.
 */
package app.chat2

data class OpenChat(val id: Int, val displayName: String): ChatViewState
