package functions

/**
 * Maps a click paired with the form's current state to the work it starts (11: validate and save
 * the contact form); the same as app.syronor.misc.MultiHandler.
 */
typealias ClickStateMapper = app.syronor.misc.MultiHandler
