package app.dialog

/** The button a dialog was answered with. */
enum class ButtonType {
    Positive,
    Negative,
    Neutral,
}
