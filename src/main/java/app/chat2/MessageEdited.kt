/*
 * Chat update wrapping one ChatMessagesPresenter2.EditedMessage change.
 */
package app.chat2

data class MessageEdited(val change: ChatMessagesPresenter2.EditedMessage) : ChatUpdate
