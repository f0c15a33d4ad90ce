package app.queues.adapter

/**
 * What the SMS flow asks its host to do next: fix the number (FixNumber), choose an SMS provider
 * (ChooseProvider), open the conversation (OpenChat), or nothing (NoOp).
 */
abstract class SmsAction

/**
 * The action that does nothing; results carrying it are filtered out before they reach the host.
 */
object NoOp : SmsAction() {
    override fun toString() = "NoOp"
}
