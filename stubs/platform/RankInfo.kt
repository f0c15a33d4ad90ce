package platform

/**
 * Stand-in for a Media3 codec ranking entry (androidx.media3 internals, not served here): the
 * ranks, name and detail the app's merged comparator (app.dispatch.SwitchComparator) orders by.
 */
open class RankInfo(
    @JvmField val primaryRank: Int,
    @JvmField val secondaryRank: Int,
    @JvmField val name: String,
    @JvmField val detail: String,
)
