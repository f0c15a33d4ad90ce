package app.chatlist

/** One answer of the chat list's loading: the page data (ListData) or a failure (ErrorState). */
typealias ChatListResult = ListResult
