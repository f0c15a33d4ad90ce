package app.actions

/** A click handler with nothing to receive: the view's action is run by invoking it. */
typealias OnClickAction = () -> Unit
