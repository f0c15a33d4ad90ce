package playback

import timeline.MediaTimeline

/**
 * Stand-in for Media3's player (androidx.media3.common.Player, not served here) as the media
 * period tracker reads it: the timeline, the playing period and the ad being played.
 */
interface PlayerControl {
    fun currentTimeline(): MediaTimeline

    fun currentPeriodIndex(): Int

    fun isPlayingAd(): Boolean

    /** The content position in milliseconds. */
    fun contentPosition(): Long

    fun currentAdGroupIndex(): Int

    fun currentAdIndexInAdGroup(): Int
}
