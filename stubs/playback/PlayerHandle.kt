// Stand-in for media3's player as its analytics see it (androidx.media3.common.Player; AndroidX
// media3, served only from Google's repository): the timeline it plays.
package playback

interface PlayerHandle {
    fun currentTimeline(): Any?
}
