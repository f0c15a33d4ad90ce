package timeline

/*
 * Stand-ins for Media3 timeline entries (androidx.media3 internals, not served here) that the
 * app's merged comparator (app.dispatch.SwitchComparator) orders: by their item's order and by
 * timestamp.
 */

open class SizeItem(@JvmField val order: Int)

open class SizeInfo(@JvmField val item: SizeItem)

open class TimeInfo(@JvmField val timestamp: Long)
