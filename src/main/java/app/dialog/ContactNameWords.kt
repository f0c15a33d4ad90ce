package app.dialog

/** How a contact's name is cut into words (for its initials): at runs of white space. */
object ContactNameWords {
    @JvmField
    val SEPARATOR_PATTERN = Regex("\\s+")
}
