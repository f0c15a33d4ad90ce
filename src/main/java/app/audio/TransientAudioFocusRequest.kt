package app.audio

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import app.dispatch3.DispatchHolder
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/**
 * Asks the audio manager of a DispatchHolder (its primary) for transient audio focus for a call or
 * its ringtone; the granted request is kept as the holder's secondary (DispatchHolder.abandon gives
 * it back), and the request completes once focus is granted, fails when it is refused.
 */
class TransientAudioFocusRequest(@JvmField val holder: DispatchHolder) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        val audioManager = holder.primary as AudioManager
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(attributes)
            .build()
        if (audioManager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            holder.secondary = request
            emitter.onComplete()
        } else {
            emitter.onError(IllegalStateException("audio focus was not granted"))
        }
    }
}
