package app.subjects

/** The open state of a dialog shown from a Single, under the name the dialog click listeners import. */
typealias BooleanStateHolder = state.BooleanStateHolder
