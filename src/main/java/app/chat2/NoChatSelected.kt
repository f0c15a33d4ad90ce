package app.chat2

/**
 * The outcome that no chat was picked: the chat stream emits it when no chat party is selected
 * (ChatMapFunction kind 1), and it maps to ChatResult(0) for the screen that asked (ParticipantMapper).
 */
object NoChatSelected
