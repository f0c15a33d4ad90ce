package app.memory

/**
 * One reading of the device's memory, as ActivityManager reports it: what is still available,
 * the total, and whether the system already counts itself low on memory. The log report prints
 * available / total; the dev screen shows the whole reading.
 */
data class MemoryInfo(
    val availableBytes: Long,
    val totalBytes: Long,
    val lowMemory: Boolean,
) {
    override fun toString(): String =
        "${availableBytes / MB} MB / ${totalBytes / MB} MB" + if (lowMemory) " (low)" else ""

    companion object {
        private const val MB = 1024L * 1024L
    }
}
