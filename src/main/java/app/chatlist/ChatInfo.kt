package app.chatlist

/** A row of the chat list (a chat, a recipient or a header), under the name the list's UI consumer reads clicked and selected rows by. */
typealias ChatInfo = ChatListItem
