package chat.download

/**
 * One chat file download; data class equality compares all four fields.
 */
data class DownloadParams(
	val conversationId: Int,
	val id: Int,
	val fileName: String,
	val link: String
) {
	/** The conversation the file belongs to, as the download step logs it. */
	val chatId: Int get() = conversationId

	/** The message that carries the file. */
	val messageId: Int get() = id

	/** The file's name; empty when there is nothing to fetch. */
	val file: String get() = fileName
}
