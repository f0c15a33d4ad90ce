package app.dialog

import java.text.Collator

/**
 * The name order the contact-like lists share: the one US collator of ContactFieldFactory (primary
 * strength, so case and accents tie), built on first use.
 */
object ContactSorting {
    @Suppress("UNCHECKED_CAST")
    val collator = SharedCollator(ContactFieldFactory.collatorLazy as Lazy<Collator>)

    /** The lazy collator, also usable directly as a comparator of names. */
    class SharedCollator(private val collator: Lazy<Collator>) : Lazy<Collator> by collator, Comparator<String> {
        override fun compare(a: String, b: String): Int = collator.value.compare(a, b)
    }
}
