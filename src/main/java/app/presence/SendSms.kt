package app.presence

/**
 * A state meaning an SMS should be sent to the number.
 */
data class SendSms(val number: String) : CarListState()
