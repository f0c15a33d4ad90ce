package app.util

/** State checks for the Hilt-style bases; a failed check throws IllegalStateException. */
object FragmentPreconditions {
    @JvmStatic
    fun checkState(expression: Boolean, message: String) {
        if (!expression) throw IllegalStateException(message)
    }

    /** The same check under the name the Hilt-style fragments' onAttach uses. */
    @JvmStatic
    fun assertTrue(expression: Boolean, message: String) = checkState(expression, message)

    /** The same check under the name the forwarding screens' onAttach uses. */
    @JvmStatic
    fun check(expression: Boolean, message: String) = checkState(expression, message)
}
