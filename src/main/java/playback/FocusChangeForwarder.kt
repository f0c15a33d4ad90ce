package playback

import android.media.AudioManager
import io.reactivex.rxjava3.core.CompletableEmitter

/**
 * Ends a pending (delayed) focus request: kind 0 completes [emitter] once focus is gained, and
 * fails it when focus is lost for good before that.
 */
class FocusChangeForwarder(val kind: Int, val emitter: CompletableEmitter) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (kind) {
            0 -> when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> emitter.onComplete()
                AudioManager.AUDIOFOCUS_LOSS -> emitter.tryOnError(RuntimeException("audio focus lost"))
            }
            else -> throw IllegalStateException("Unknown focus kind $kind")
        }
    }
}
