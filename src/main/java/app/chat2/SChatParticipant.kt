package app.chat2

/** A participant picked to join a conversation: the chat participant's full info. */
typealias SChatParticipant = app.chats.data.ChatParticipantInfo
