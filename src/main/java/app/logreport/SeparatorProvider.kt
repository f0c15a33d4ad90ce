package app.logreport

/**
 * Builds the separator lines (a series of `*` characters) used in the log report.
 */
class SeparatorProvider(
    val reporter: LogReporter,
    val variant: Int,
) : () -> String {

    /**
     * Variant 0 gives the 60-character footer, any other variant the 20-character header prefix.
     */
    override fun invoke(): String {
        return when (variant) {
            0 -> "*".repeat(60)
            else -> "*".repeat(20)
        }
    }
}
