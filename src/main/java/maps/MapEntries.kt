package maps

/** Fills dialog argument maps. */
object MapEntries {
    /**
     * Puts [firstKey] = [firstValue] and [secondKey] = [secondValue] into [map]; a dialog opened
     * with a title and no message passes 0 as the message.
     */
    @JvmStatic
    fun putEntries(secondValue: Any?, map: MutableMap<String, Any?>, firstKey: String, firstValue: Any?, secondKey: String) {
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }
}
