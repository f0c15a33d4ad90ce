package app.collections

/**
 * Kotlin's map sizing helper under the short name the code calls it by: [mapCapacity] gives the
 * initial capacity a hash map needs to hold the expected number of entries without growing (the
 * default load factor is 0.75, so 10 entries need 14 slots).
 */
object CallState2 {
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> (expectedSize / 0.75f + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }
}
