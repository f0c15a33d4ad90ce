package ringtones

import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import app.notifications.NotificationChannels

/**
 * A channel verifier for NotificationChannels.verifyChannel that carries a chosen ringtone [uri].
 * Kind 2 (setRingtone, ActionSupplier case 0): keeps the call channel when it already plays [uri]
 * (null), else builds its replacement with [uri] as the sound.
 */
class RingtoneUriFunction(private val kind: Int, private val uri: Uri) :
    (NotificationChannelCompat.Builder, NotificationChannelCompat) -> NotificationChannelCompat? {

    override fun invoke(builder: NotificationChannelCompat.Builder, existing: NotificationChannelCompat): NotificationChannelCompat? =
        when (kind) {
            2 -> if (existing.sound == uri) null
                else builder.setSound(uri, NotificationChannels.channelAudioAttributes.value).build()
            else -> throw IllegalStateException("Unknown ringtone function kind $kind")
        }
}
