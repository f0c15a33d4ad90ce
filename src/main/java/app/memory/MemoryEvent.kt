package app.memory

/**
 * A memory callback the application received: the trim level Android passed to onTrimMemory,
 * or LOW_MEMORY for onLowMemory, with the wall-clock time it came in.
 */
data class MemoryEvent(
    val level: Int,
    val time: Long,
) {
    override fun toString(): String = "${levelName(level)} at ${java.util.Date(time)}"

    companion object {
        /** onLowMemory has no level of its own; it ranks with the most severe trim level. */
        const val LOW_MEMORY = 80

        fun levelName(level: Int): String = when (level) {
            5 -> "RUNNING_MODERATE"
            10 -> "RUNNING_LOW"
            15 -> "RUNNING_CRITICAL"
            20 -> "UI_HIDDEN"
            40 -> "BACKGROUND"
            60 -> "MODERATE"
            LOW_MEMORY -> "COMPLETE/LOW_MEMORY"
            else -> "LEVEL_$level"
        }
    }
}
