package app.chat2

/**
 * Server-side state of a chat file, in the proto enum's order (uploading, available, deleted).
 * Only an available file can be downloaded or opened.
 */
enum class ChatFileState {
    Uploading,
    Available,
    Deleted;

    fun isReady(): Boolean = this == Available
}

/** The name ChatFileMapperKt gives the file state. */
typealias FileStatus = ChatFileState
