package app.callbacks

import app.prompts.PromptHandler
import io.reactivex.rxjava3.functions.Consumer

/**
 * A consumer bound to the object it reports to; [kind] picks what it does. Kind 24 keeps the
 * user's answer to a prompt in its [PromptHandler].
 */
class CapturedCallback(val kind: Int, val target: Any?) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            24 -> (target as PromptHandler).answer = value as Boolean
            else -> throw IllegalStateException("Unknown callback kind $kind")
        }
    }
}
