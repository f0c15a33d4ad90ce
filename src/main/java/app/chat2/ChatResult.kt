package app.chat2

/**
 * The outcome of a chat action that the chat screen reports: [code] is the string resource of the
 * message to show, 0 when there is nothing to show.
 */
data class ChatResult(val code: Int) {
    /** [code] under the name the add participants screen reads. */
    val messageResId: Int get() = code
}
