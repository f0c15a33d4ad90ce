package app.util

/** Checks on values handed out by the hand-written component. */
object ProvisionChecks {
    /** A binding that must not be null: returns it, or throws naming the missing value. */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
