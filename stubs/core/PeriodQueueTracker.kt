// Stand-in for media3's analytics period queue tracker (androidx.media3.exoplayer.analytics.Default
// AnalyticsCollector.MediaPeriodQueueTracker; AndroidX media3, served only from Google's repository):
// the queue of media periods and which of them plays, is read and is current.
package core

import com.google.common.collect.ImmutableList
import mediasource.PeriodId
import playback.PlayerHandle

class PeriodQueueTracker {
    @JvmField
    var mediaPeriodQueue: ImmutableList<Any> = ImmutableList.of()

    @JvmField
    var playingPeriod: PeriodId? = null

    @JvmField
    var readingPeriod: PeriodId? = null

    @JvmField
    var currentPeriod: PeriodId? = null

    /** The period the current timeline refers to. */
    @JvmField
    var period: Any? = null

    private var timeline: Any? = null

    fun updateTimelines(timeline: Any?) {
        this.timeline = timeline
    }

    companion object {
        /** The playing period when the queue has one, else the queue's first period. */
        @JvmStatic
        fun findCurrentPeriod(player: PlayerHandle, queue: List<Any>, playing: PeriodId?, period: Any?): PeriodId? =
            playing ?: queue.firstOrNull() as PeriodId?
    }
}
