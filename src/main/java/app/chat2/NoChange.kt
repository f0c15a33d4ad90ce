package app.chat2

/** An event that leaves the message list as it is (e.g. the chat became a group chat). */
object NoChange : ChatUpdate
