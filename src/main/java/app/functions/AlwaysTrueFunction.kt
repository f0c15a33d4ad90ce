package app.functions

/**
 * Always returns true.
 */
object AlwaysTrueFunction : (Any) -> Boolean, () -> Boolean {
    /** Always returns true.  */
    override fun invoke(ignored: Any): Boolean = true

    /**
     * Zero-argument form; also always returns true.
     */
    override fun invoke(): Boolean = true
}
