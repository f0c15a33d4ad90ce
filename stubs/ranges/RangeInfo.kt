package ranges

/**
 * Stand-in for a Media3 indexed range entry (androidx.media3 internals, not served here), ordered
 * by the app's merged comparator (app.dispatch.SwitchComparator) by index or by value.
 */
open class RangeInfo(@JvmField val index: Int, @JvmField val value: Long)
