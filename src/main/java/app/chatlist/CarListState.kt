package app.chatlist

/** The section headers of the chat list, under the name the search results add them by. */
typealias CarListState = ChatListItem.Delimiter
