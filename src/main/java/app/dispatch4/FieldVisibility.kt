package app.dispatch4

/** How one field of the add-contact form shows, under the name MultiHandler (arm 12) reads it by. */
typealias FieldVisibility = CheckboxState
