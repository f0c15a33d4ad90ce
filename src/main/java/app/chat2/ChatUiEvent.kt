package app.chat2

/**
 * One-off event that a chat screen's view model sends to its fragment (open a chat, show an
 * error).
 */
interface ChatUiEvent
