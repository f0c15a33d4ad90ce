package app.chatlist

/**
 * Request for creating an SMS: the phone number and the provider bridge to send it through.
 */
data class Params(val phoneNumber: String, val bridge: String)
