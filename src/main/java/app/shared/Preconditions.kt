package app.shared

/**
 * State checks that fail with IllegalStateException.
 */
object Preconditions {
    /** Throws IllegalStateException with [message] (when given) unless [expression] holds. */
    @JvmStatic
    fun checkState(expression: Boolean, message: String?) {
        if (!expression) {
            throw if (message == null) IllegalStateException() else IllegalStateException(message)
        }
    }
}
