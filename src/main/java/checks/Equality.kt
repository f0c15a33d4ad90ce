package checks

/** Null-safe equality for the Java views (both null, or equal by equals). */
object Equality {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
