package app.dialogs

import app.dialog.ButtonType

/** A two-button dialog's answer: the button it was closed with and the data it was shown for. */
data class ButtonData(
    val type: ButtonType,
    val data: Any?,
)
