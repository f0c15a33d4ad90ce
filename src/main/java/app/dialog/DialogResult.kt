package app.dialog

/**
 * A confirmation dialog's request and answer: the payload it confirms, its message and title, its
 * flags, and (in the answer) the button it was closed with.
 */
data class DialogResult(
    val payload: Any?,
    val messageRes: Int,
    val titleRes: Int,
    val flags: Int,
    val button: ButtonType? = null,
)
