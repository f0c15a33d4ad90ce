package ui

/** What a message dialog shows: its [title] and its [message] (plain text or HTML). */
data class MessageDialogState(val title: String, val message: String)
