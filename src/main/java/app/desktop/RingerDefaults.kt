package app.desktop

import android.media.AudioAttributes

/** The ringer's starting values, as lazies build them. */
object RingerDefaults {
    /** The attributes the ringing plays under: a ringtone, as sonification. */
    @JvmField
    val DEFAULT: () -> AudioAttributes = {
        AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
    }
}
