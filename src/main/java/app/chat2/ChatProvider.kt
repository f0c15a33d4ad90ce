package app.chat2

/**
 * A chat provider named by one to three dot-separated parts, "name[.qualifier].type"
 * (see app.util.parseNameParts); missing parts are empty strings.
 */
data class ChatProvider(
    val name: String,
    val qualifier: String,
    val type: String,
)
