package app.actions

import android.net.Uri
import com.telvafen.audio.AudioPlayerDialog
import io.reactivex.rxjava3.functions.Supplier

/**
 * An action run when its Completable is subscribed (CompletableFrom kind 1 defers to it), picked by
 * [kind] with [value] and [target] as its captured values:
 * - 0: plays the downloaded file [value] (a Uri) in the audio player dialog [target].
 * Kind 29 (the start-up re-provisioning of a profile through Provisioning) has no body here yet:
 * it fails with IllegalStateException, which the caller's ErrorFilter(1) logs.
 */
class ActionHolder(val value: Any?, val kind: Int, val target: Any?) : Supplier<Any> {

    constructor(uri: Uri, dialog: AudioPlayerDialog) : this(uri, 0, dialog)

    override fun get(): Any = when (kind) {
        0 -> (target as AudioPlayerDialog).play(value as Uri)
        else -> throw IllegalStateException("Unknown action kind $kind")
    }
}
