package trackselection

/*
 * Stand-ins for Media3's default track selector internals (androidx.media3.exoplayer
 * .trackselection.DefaultTrackSelector and its track info classes; Media3 is not served here):
 * only the members the app's merged comparator (app.dispatch.SwitchComparator) names. The app
 * never builds these; the comparator's track arms are the library's own.
 */

/** The natural order of values and its reverse, as the selector orders bitrates and sizes. */
class ValueOrder(private val reversed: Boolean) : Comparator<Any?> {
    fun inverse(): ValueOrder = ValueOrder(!reversed)

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        val result = (a as Comparable<Any?>).compareTo(b)
        return if (reversed) -result else result
    }
}

object QualityDefaults {
    @JvmField
    val VALUE_ORDER: ValueOrder = ValueOrder(false)
}

/** A video track under consideration: its limits, bitrate and pixel count. */
open class QualityInfo(
    @JvmField val parameters: Any?,
    @JvmField val withinMaxConstraints: Boolean,
    @JvmField val withinRendererCapabilities: Boolean,
    @JvmField val bitrate: Int,
    @JvmField val pixelCount: Int,
) {
    companion object {
        /** Tracks within limits first, then the larger pixel count, then the higher bitrate. */
        @JvmStatic
        fun comparePreferences(a: QualityInfo, b: QualityInfo): Int =
            CompareChainSupport.compare(a, b)
    }
}

internal object CompareChainSupport {
    fun compare(a: QualityInfo, b: QualityInfo): Int =
        compareValuesBy(a, b, { it.withinMaxConstraints }, { it.withinRendererCapabilities }, { it.pixelCount }, { it.bitrate })
}

/** A track whose format ranks against another's. */
abstract class FormatInfo : Comparable<FormatInfo> {
    abstract fun compareFormat(other: FormatInfo): Int

    override fun compareTo(other: FormatInfo): Int = compareFormat(other)
}

/** A track whose selection item ranks against another's. */
abstract class ItemInfo {
    abstract fun compareItem(other: ItemInfo): Int
}

/** A track group with its selection priority. */
open class TrackInfo(@JvmField val priority: Int)
