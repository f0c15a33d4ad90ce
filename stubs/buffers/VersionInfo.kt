package buffers

/**
 * Stand-in for a Media3 sample-queue entry (androidx.media3 internals, not served here), as the
 * app's merged comparator (app.dispatch.SwitchComparator) orders them: by time, then by the order
 * they were added.
 */
open class VersionInfo(@JvmField val timeUs: Long, @JvmField val sequence: Long) {
    fun compareSequence(other: VersionInfo): Int = sequence.compareTo(other.sequence)
}
