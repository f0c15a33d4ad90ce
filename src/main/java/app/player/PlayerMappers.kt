package app.player

import io.reactivex.rxjava3.functions.BiFunction

/** The combiners the player bindings share (ContentInfoCompatHolder kind 24). */
object PlayerMappers {
    /**
     * Whether position updates must leave the seekbar alone: while the user drags it (the
     * seekbar's seeking flag), or while the engine's item cannot be sought.
     */
    @JvmField
    val combineSeek: BiFunction<Any, Any, Any> = BiFunction { seeking, seekable ->
        (seeking as Boolean) || !(seekable as Boolean)
    }
}
