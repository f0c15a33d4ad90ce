package app.prompts

/**
 * A question put to the user before an action goes ahead: [message] is the string resource the
 * confirmation shows, and [needsConfirmation] says whether the action must be confirmed at all.
 */
class PromptRequest(
    val message: Int,
    val needsConfirmation: Boolean,
)
