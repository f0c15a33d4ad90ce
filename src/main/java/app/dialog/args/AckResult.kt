package app.dialog.args

/** How an error dialog's result was answered: acknowledged by its button, or left without. */
enum class AckResult {
    Confirmed,
    Ignored,
}
