/*
 * Builds notification channel settings on demand, with value choosing what a call returns. Values
 * 0 to 6 give a ChannelConfig, 7 and 9 give AudioAttributes, 8 gives a VibrationEffect, and any
 * other value gives whatever ApiLevelHelpers builds. Every call constructs a fresh object. The
 * companion holds one zero-arity instance per value. Three of its lambdas wrap values 7, 9 and 8
 * with a non-null assertion, for callers that need Any.
 */
package app.notifications

import android.media.AudioAttributes
import android.os.VibrationEffect
import androidx.core.app.NotificationManagerCompat
import app.compat.ApiLevelHelpers
import kotlin.jvm.internal.Lambda

/** Supplies notification channel presets and audio settings, selected by [value]. */
class ChannelPresetSupplier(
    arity: Int,
    private val value: Int
) : Lambda<Any?>(arity), () -> Any?
{

    override operator fun invoke(): Any? = when (value) {
        0 -> ChannelConfig(2132017955, 2132017954, NotificationManagerCompat.IMPORTANCE_HIGH, SoundKind.NONE, true, true)
        // Values 1 and 2 share both resource ids and differ only in sound kind, STREAM versus
        // DEFAULT.
        1 -> ChannelConfig(2132017857, 2132017856, NotificationManagerCompat.IMPORTANCE_HIGH, SoundKind.STREAM, true, false)
        2 -> ChannelConfig(2132017857, 2132017856, NotificationManagerCompat.IMPORTANCE_HIGH, SoundKind.DEFAULT, true, false)
        3 -> ChannelConfig(2132017961, 2132017960, NotificationManagerCompat.IMPORTANCE_DEFAULT, SoundKind.NONE, true, true)
        4 -> ChannelConfig(2132017357, 2132017356, NotificationManagerCompat.IMPORTANCE_LOW, SoundKind.STREAM, false, false)
        5 -> ChannelConfig(2132018130, 2132018129, NotificationManagerCompat.IMPORTANCE_HIGH, SoundKind.NONE, true, true)
        // Value 6 passes the same resource id for both of its first two arguments.
        6 -> ChannelConfig(2132018445, 2132018445, NotificationManagerCompat.IMPORTANCE_HIGH, SoundKind.STREAM, false, false)
        // Unlike value 9, this adds FLAG_AUDIBILITY_ENFORCED on top of the same ringtone usage and
        // sonification content type.
        7 -> AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED).build()
        // Vibration of one 50 ms pulse at the default amplitude.
        8 -> VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)
        9 -> AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        else -> ApiLevelHelpers.applyDefaults(ApiLevelHelpers.newBuilder()).build()
    }

    companion object {
        val systemDefaultParams = ChannelPresetSupplier(0, 0)
        val silentParams = ChannelPresetSupplier(0, 1)
        val ringingParams = ChannelPresetSupplier(0, 2)
        val reminderParams = ChannelPresetSupplier(0, 3)
        val quietParams = ChannelPresetSupplier(0, 4)
        val silentToneParams = ChannelPresetSupplier(0, 5)
        val alarmParams = ChannelPresetSupplier(0, 6)
        val callAudioAttrs = ChannelPresetSupplier(0, 7)
        val vibrationPattern = ChannelPresetSupplier(0, 8)
        val notificationAudioAttributes = ChannelPresetSupplier(0, 9)
        val callChannelAudioAttributes = ChannelPresetSupplier(0, 10)

        /** The presets as VibrationController reads them, never null. */
        val callAttributesPreset: () -> Any = { callAudioAttrs()!! }
        /**
         * Reads value 9, the ringtone attributes without the audibility flag, rather than value 7.
         */
        val alarmAudioPreset: () -> Any = { notificationAudioAttributes()!! }
        val vibrationPreset: () -> Any = { vibrationPattern()!! }
    }
}
