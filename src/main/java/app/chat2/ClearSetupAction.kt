package app.chat2

/**
 * Set-up action that creates no chat and clears the set-up (two or more participants without a
 * group name yet); the create screen then moves on to naming the group.
 */
object ClearSetupAction : ChatUiAction {
    override fun toString(): String = "ClearSetup"
}
