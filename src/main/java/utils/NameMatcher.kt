package utils

/** Whether a name the server sends for a party is worth showing in place of the one the call has. */
object NameMatcher {
    /**
     * True when [name] is a real name: not blank and not just the [number] again (as [formatter]
     * would print it, when it is a function from number to text).
     */
    @JvmStatic
    fun matches(formatter: Any?, name: String, number: String): Boolean {
        if (name.isBlank() || name == number) return false
        @Suppress("UNCHECKED_CAST")
        val formatted = (formatter as? (String) -> Any?)?.invoke(number)?.toString()
        return formatted == null || name != formatted
    }
}
