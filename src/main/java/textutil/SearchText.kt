package textutil

import java.text.Normalizer

private val combiningMarks = Regex("\\p{Mn}+")

/**
 * The text as searches compare it: accents taken off (decomposed, combining marks dropped) and
 * lower case, so "José" is found by "jose".
 */
fun String.normalizeForSearch(): String =
    combiningMarks.replace(Normalizer.normalize(this, Normalizer.Form.NFD), "").lowercase()
