/*
 * Request to forward the given messages to the listed conversations.
 */
package app.chat2

data class ForwardMessages(val convIds: Set<Int>, val messageIds: Set<Int>)
