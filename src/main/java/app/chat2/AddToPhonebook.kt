/*
 * A chat direction carrying one phone number, exposed as a number action.
 */
package app.chat2

data class AddToPhonebook(override val number: String) : ChatDirections, chat.NumberAction {
}
