package media

import collect.FrozenMap
import com.google.common.collect.ImmutableMap
import timeline.MediaTimeline

/*
 * Stand-ins for Media3's media period id (androidx.media3.exoplayer.source.MediaSource
 * .MediaPeriodId; Media3 is not served here) and the map builder its queue tracker fills.
 */

/** Names one media period, and within it an ad (group and index) or the next ad group. */
data class PeriodKey(
    @JvmField val periodUid: Any?,
    @JvmField val adGroupIndex: Int,
    @JvmField val adIndexInAdGroup: Int,
    @JvmField val nextAdGroupIndex: Int,
)

/** Builds the map of period keys to their timelines; [expectedSize] sizes it. */
class PeriodMapBuilder(expectedSize: Int) {
    private val builder = ImmutableMap.builderWithExpectedSize<PeriodKey, MediaTimeline>(expectedSize)

    fun put(key: PeriodKey, timeline: MediaTimeline): PeriodMapBuilder {
        builder.put(key, timeline)
        return this
    }

    fun build(): FrozenMap<PeriodKey, MediaTimeline> = FrozenMap(builder.build())
}
