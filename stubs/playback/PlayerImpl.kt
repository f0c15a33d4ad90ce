// Stand-in for media3's player implementation (androidx.media3.exoplayer.ExoPlayerImpl; AndroidX
// media3, served only from Google's repository): its analytics collector, which keeps the player and
// the period queue tracker.
package playback

import core.PeriodQueueTracker

class PlayerImpl {
    @JvmField
    val analytics = Analytics()

    class Analytics {
        @JvmField
        var player: PlayerHandle? = null

        @JvmField
        var queueTracker: PeriodQueueTracker? = PeriodQueueTracker()
    }
}
