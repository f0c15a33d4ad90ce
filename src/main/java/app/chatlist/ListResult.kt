package app.chatlist

/**
 * Result of loading the chat list: the data (ListData) or the error that stopped it (ErrorState).
 */
interface ListResult
