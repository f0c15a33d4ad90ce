/*
 * Pairs a profile guid with an integer id to identify a message.
 */
package app.chat.upload

data class MessageId(val profileGuid: String, val id: Int)
