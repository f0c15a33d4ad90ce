package app.chat2

/**
 * One change to an open conversation's message list (first page, older history, new messages,
 * file progress, edits, reception), as ChatMessagesPresenter's event stream delivers it.
 */
interface ChatUpdate
