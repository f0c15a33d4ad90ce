package app.audio

/**
 * What the audio player's views are told (playing, paused, a new position). The playing and
 * paused events also go back to the controller as commands: a view showing "playing" asks for a
 * pause, one showing "paused" asks to resume (see ActionMapper).
 */
interface PlayerEvent

object PlayingEvent : PlayerEvent, PlaybackCommand {
    override fun toString() = "Pause"
}

object PausedEvent : PlayerEvent, PlaybackCommand {
    override fun toString() = "Resume"
}

data class PositionEvent(val position: Long) : PlayerEvent

/** Closes the player (PlayerTask kind 0). */
object PlaybackCommandQueue : PlaybackCommand {
    override fun toString() = "Close"
}

/** Stops playback of the current item (PlayerTask kind 1). */
object PlaybackCommandStop : PlaybackCommand {
    override fun toString() = "Stop"
}

/** The stop command under its short name (the chat recorder stops a playing note with it). */
typealias Stop = PlaybackCommandStop
