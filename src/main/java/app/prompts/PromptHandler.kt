package app.prompts

/**
 * Puts prompts to the user for a screen. [host] holds the screen (its context shows the dialog);
 * [answer] is the last answer given, null until one was.
 */
class PromptHandler(val host: Host) {

    /** The screen the prompts belong to, read when a dialog must be shown. */
    class Host(val owner: Any?)

    @Volatile
    var answer: Boolean? = null
}
