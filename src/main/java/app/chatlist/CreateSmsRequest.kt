/*
 * Immutable value pairing a phone number with the chosen bridge.
 */
package app.chatlist

data class CreateSmsRequest(val phoneNumber: String, val bridge: String)
