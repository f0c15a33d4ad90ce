package app.actions

/**
 * Work held back until an answer arrives (the callback dispatcher runs it when the boolean comes
 * in, whatever its value); invoke runs it.
 */
fun interface PendingAction {
    operator fun invoke()
}
