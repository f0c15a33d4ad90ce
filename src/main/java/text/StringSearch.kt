package text

/** Java callers' form of Kotlin's String.indexOf(other, startIndex, ignoreCase); the mask marks defaulted arguments. */
object StringSearch {
    @JvmStatic
    fun indexOf(text: String, other: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        text.indexOf(other, startIndex, ignoreCase)
}
