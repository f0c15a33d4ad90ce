package app.chat2

/**
 * One saved draft: its text and when it was last changed (System.currentTimeMillis()); drafts a
 * week old are dropped when the drafts are saved.
 */
data class ChatDraft(val timestamp: Long, val message: String)
