package app.callhistory

/**
 * Supplies the text a confirmation dialog shows.
 */
interface ConfirmDialogText {
    val confirmText: String
}
