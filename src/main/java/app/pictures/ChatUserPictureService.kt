package app.pictures

/** The chat list's name for the chat picture service. */
typealias ChatUserPictureService = app.chat.cache.ChatUserPictureService
