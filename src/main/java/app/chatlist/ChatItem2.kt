package app.chatlist

/** One chat of the chat list snapshot: the chat's info. */
typealias ChatItem2 = app.chat2.ChatInfo
