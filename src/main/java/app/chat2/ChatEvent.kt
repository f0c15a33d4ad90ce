package app.chat2

/**
 * Something that happened in a chat and is passed to the chat screen: new messages, a changed
 * chat, an error, and the like.
 */
interface ChatEvent
