package app.audio

import io.reactivex.rxjava3.functions.BiFunction

/** Joins the player's position and duration streams into one playback progress value. */
object ProgressCombiner {
    /** Position first, then duration, both in milliseconds. */
    @JvmField
    val TO_PROGRESS: BiFunction<Any, Any, PlaybackProgress> = BiFunction { position, duration ->
        PlaybackProgress((position as Number).toLong(), (duration as Number).toLong())
    }
}
