package chatmodel

/** A file message row: where it stands ([position]) and the file it carries ([source]); ActionLambda case 16 opens it. */
data class FileMessage(val position: Position, val source: Source) {
    data class Position(val conversationId: Int, val messageId: Int)
    data class Source(val fileName: String, val url: String)
}
