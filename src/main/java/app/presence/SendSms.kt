package app.presence

import presence.PresenceMenuAction

/**
 * A state meaning an SMS should be sent to the number.
 */
data class SendSms(val number: String) : PresenceMenuAction()
