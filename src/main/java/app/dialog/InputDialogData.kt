package app.dialog

/**
 * An input dialog's request and answer: its title, the text (the current one when asked, the
 * entered one in the answer) and what kind of text it edits.
 */
data class InputDialogData(
    val titleRes: Int,
    val text: String,
    val contentType: DialogContentType,
)
