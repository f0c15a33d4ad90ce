package text

/** Steps for the parts of a server display name split at ':' (each part trimmed, empty ones dropped). */
object TextActions {
    @JvmField
    val partTransform: (String) -> String = { part -> part.trim() }

    @JvmField
    val partFilter: (String) -> Boolean = { part -> part.isNotEmpty() }
}
