package app.chatlist

/** An archive (true) or unarchive (false) request for a set of chat ids, under the name the chat list's functions build it by. */
typealias IdsState = ArchiveRequest
