package app.compat

import android.media.AudioAttributes

/**
 * Audio attributes of the incoming-call channel: a fresh builder, then the ringtone usage and the
 * sonification content type.
 */
object ApiLevelHelpers {

    fun newBuilder(): AudioAttributes.Builder = AudioAttributes.Builder()

    fun applyDefaults(builder: AudioAttributes.Builder): AudioAttributes.Builder =
        builder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
}
