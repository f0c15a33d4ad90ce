package app.chat2

/** The quote a reply shows of the message it answers: its text (or what its file is), and whether it was deleted. */
data class ReplyPreview(val text: String, val isDeleted: Boolean)
