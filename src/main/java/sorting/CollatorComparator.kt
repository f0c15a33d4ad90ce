package sorting

import java.text.Collator

/** An entry of a list sorted by name with the shared collator. */
interface Named {
    val sortName: String
}

/**
 * Orders list entries by [kind] with [collator]. Kind 1: the combined groups list, by each
 * entry's name ([Named.sortName], or its text for other entries), so the order follows the
 * user's language.
 */
class CollatorComparator(private val kind: Int, private val collator: Collator) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        1 -> collator.compare(nameOf(a), nameOf(b))
        else -> throw IllegalStateException("Unknown comparator kind $kind")
    }

    private fun nameOf(entry: Any?): String = (entry as? Named)?.sortName ?: entry?.toString() ?: ""
}
