package app.blocking

/**
 * What the user picked to block an anonymous chat party: the block level the server's blacklist
 * request takes, and the reason given, which the request carries as the entry's display name.
 */
data class BlockParams(
    val blockLevel: Int,
    val reason: String
)
