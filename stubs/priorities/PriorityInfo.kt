package priorities

/**
 * Stand-in for a Media3 prioritised entry (androidx.media3 internals, not served here); the app's
 * merged comparator (app.dispatch.SwitchComparator) puts higher priorities first.
 */
open class PriorityInfo(@JvmField val priority: Int)
