package app.util

/** State checks for the Hilt-style bases; a failed check throws IllegalStateException. */
object FragmentPreconditions {
    @JvmStatic
    fun checkState(expression: Boolean, message: String) {
        if (!expression) throw IllegalStateException(message)
    }
}
