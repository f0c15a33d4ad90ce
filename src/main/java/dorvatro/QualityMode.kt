package dorvatro

/**
 * The audio presets the developer screen offers in its dropdown, in the dropdown's order
 * (DevValueFunctions kind 4 picks one by position); [title] is the text the dropdown shows.
 */
enum class QualityMode(val title: String) {
    HardwareBased("Hardware based"),
    Low("16kHz/320samples/20ms");

    override fun toString(): String = title

    companion object {
        /** The presets in the dropdown's order, for its adapter. */
        @JvmField
        val ENTRIES: List<QualityMode> = entries.toList()
    }
}
