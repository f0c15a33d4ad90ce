package ui

/**
 * An input dialog: its [title], the [text] in the field (starting value, then kept up to date
 * while the user types) and the [kind] of input asked for.
 */
class InputDialogState(val title: String, @JvmField var text: String, val kind: InputKind = InputKind.Text)
