package app.dispatch3

import io.reactivex.rxjava3.core.Completable
import android.net.Uri
import app.audio.AudioPlayerControllerImpl
import app.tasks.DispatchRunnable2
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The audio player controller's load step, by kind: 20 opens [uri] in the player (DispatchRunnable2
 * kind 4 stops a busy player, sets the item and prepares it) once the player state is known.
 */
class AudioPlayerLoadStep(val owner: AudioPlayerControllerImpl, val kind: Int, val uri: Uri) : Function<Any, CompletableSource> {
    override fun apply(value: Any): CompletableSource = when (kind) {
        20 -> Completable.fromAction(DispatchRunnable2(owner.player, 4, uri))
        else -> throw IllegalStateException("Unknown upload task kind $kind")
    }
}
