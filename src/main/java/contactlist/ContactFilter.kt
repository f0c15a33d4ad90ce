package contactlist

/**
 * One entry of the list's filter spinner: the title shown and the categories of contacts it
 * lets through. The spinner shows [toString], so it gives the title.
 */
data class ContactFilter(
    val title: String,
    val categories: Set<ContactCategory>
) {
    override fun toString(): String = title
}
