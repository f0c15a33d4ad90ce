package chatlistui

/** The chat list's mode under the name the chat list screen starts it by. */
typealias ChatSource = app.chatlist.ChatListMode
