package app.util

/**
 * The server's id of a scheduled conference, kept apart from other ints; its text is
 * IdFormatter's "ConferenceId(id=...)".
 */
@JvmInline
value class ConferenceId(val id: Int) {
    override fun toString(): String = IdFormatter.format(id)
}
