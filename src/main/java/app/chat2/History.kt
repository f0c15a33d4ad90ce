/*
 * Chat update carrying loaded messages and whether all are loaded.
 */
package app.chat2

data class History(
    val messages: List<SChatMessage>,
    val isAllLoaded: Boolean,
) : ChatUpdate
