/*
 * Chat update with initial messages, a prefetched list and completeness flag.
 */
package app.chat2

data class Initialize(
    val messages: List<SChatMessage>,
    val prefetched: List<Int?>,
    val isAllLoaded: Boolean,
) : ChatUpdate
