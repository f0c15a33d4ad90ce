package app.dispatch4

/**
 * A notification attachment being fetched: FileResultMapper pairs it with the fetched file, or
 * names its [Attachment.uri] in the error when the fetch fails.
 */
data class AttachmentSource(val attachment: Attachment) {
    /** The attachment's address on the server. */
    data class Attachment(val uri: String)
}
