/*
 * Carries one archive or unarchive action: the flag, plus the chat ids it covers.
 */
package app.chatlist

data class ArchiveRequest(
    val archive: Boolean,
    val ids: Set<Int>
)
