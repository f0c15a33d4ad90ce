package dialogs

/** The two-button dialog's arguments (request key, text, buttons, data), built from a map into a Bundle. */
typealias DialogArgsBuilder = app.dialog.args.ArgumentsBuilder
