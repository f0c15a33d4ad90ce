package app.dispatch4

/**
 * The outcome of one tagged load among several: the tag it was made for, and either its value or
 * its error (the other is null). GroupMemberLoader's kind 3 makes one from a loaded value.
 */
data class TagResult(
    val tag: Any?,
    val value: Any?,
    val error: Throwable?
)
