package app.chat2

/**
 * Set-up state that asks for nothing to be done.
 */
object NoAction : ChatUiAction {
    override fun toString(): String = "NoAction"
}
