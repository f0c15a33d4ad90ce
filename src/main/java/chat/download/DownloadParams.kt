package chat.download

/**
 * One chat file download; data class equality compares all four fields.
 */
data class DownloadParams(
	val conversationId: Int,
	val id: Int,
	val fileName: String,
	val link: String
)
