package app.desktop

import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import android.media.MediaPlayer
import android.media.Ringtone
import app.dispatch4.FeatureRegistry
import app.notifications.VibrationController
import app.ringtone.RingtoneServiceImpl
import app.settings.SharedPrefsStore
import app.shared.createUnsafeLazy

/**
 * Holds the playback state for ringing and starts a pipeline at construction that feeds
 * RingtoneStarter.
 */
class Ringer(
    val context: Context,
    vibrator: VibrationController,
    val ringtoneService: RingtoneServiceImpl,
    val settingsService: SharedPrefsStore,
    val featureRegistry: FeatureRegistry
) {
    var mediaPlayer: MediaPlayer? = null
    var ringtone: Ringtone? = null
    /**
     * Playback fields start empty and not playing until the pipeline starts a ring.
     */
    var playing: Boolean = false
    val pipeline: PublishSubject<Any>

    /** Whether the call alerting wants ringing now; set with each command it sends. */
    var focusRinging_: Boolean = false

    /** Where the call alerting sends its RingingCommands; the pipeline plays them. */
    val actionChannel: PublishSubject<Any> get() = pipeline

    /** The attributes the ringtone plays under. */
    val audioAttributes: android.media.AudioAttributes by lazy { RingerDefaults.DEFAULT() }

    /** Plays the default ringtone, looping where the device can loop it. */
    fun startRinging() {
        stopRinging()
        val uri = ringtoneService.getDefaultRingtoneUri()
        val current = android.media.RingtoneManager.getRingtone(context, uri) ?: return
        current.audioAttributes = audioAttributes
        if (featureRegistry.isSupported(app.dispatch4.Feature2.RingtoneLoop)) {
            current.isLooping = true
        }
        ringtone = current
        current.play()
        playing = true
    }

    /** Stops whatever plays the ringing now. */
    fun stopRinging() {
        ringtone?.stop()
        ringtone = null
        mediaPlayer?.release()
        mediaPlayer = null
        playing = false
    }

    /** A short error beep (e.g. a rejected entry), released once it has played. */
    fun playErrorTone() {
        try {
            val tone = android.media.ToneGenerator(android.media.AudioManager.STREAM_ALARM, 30)
            tone.startTone(android.media.ToneGenerator.TONE_PROP_NACK, 200)
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ tone.release() }, 300)
        } catch (e: RuntimeException) {
            // No tone on this device: the entry is refused silently.
        }
    }

    companion object {
        val TAG = "SoftPhone.".plus("Ringer")
        /** The same tag, as the ringing error handlers (UiStateConsumer 14/15) read it. */
        val tag get() = TAG
    }

    init {
        createUnsafeLazy(RingerDefaults.DEFAULT)
        pipeline = PublishSubject.create()
        // Subscribing in init means the pipeline is live as soon as a Ringer exists.
        pipeline.concatMapCompletable(RingtoneStarter(this, 0)).subscribe()
    }
}
