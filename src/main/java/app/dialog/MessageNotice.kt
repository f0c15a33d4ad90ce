package app.dialog

/**
 * A message dialog's request: the message itself, its title (0 for the dialog's own) and its
 * flags; the dialog answers with the same notice once it is dismissed.
 */
data class MessageNotice(
    val message: String,
    val titleRes: Int,
    val flags: Int,
)
