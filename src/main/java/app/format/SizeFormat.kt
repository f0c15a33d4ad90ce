package app.format

/**
 * A byte count in metric units for the logs: bytes below 1000, then kB, MB and GB by powers of
 * 1000 with one decimal, e.g. 1_500_000 gives "1.5 MB".
 */
fun Long.bytesToSizeMetric(): String {
    if (this < 1000L) return "$this B"
    val units = arrayOf("kB", "MB", "GB", "TB")
    var value = this / 1000.0
    var unit = 0
    while (value >= 1000.0 && unit < units.size - 1) {
        value /= 1000.0
        unit++
    }
    return String.format(java.util.Locale.US, "%.1f %s", value, units[unit])
}
