package app.notifications

import androidx.core.app.NotificationChannelCompat

/**
 * Builds a notification channel for [controller], picked by [kind]: 3 is the call channel under
 * the given id, from the call channel's preset (the factory of setRingtone, ActionSupplier case 0).
 */
class RingtoneAction(private val controller: NotificationChannels, private val kind: Int) :
    (String) -> NotificationChannelCompat.Builder {

    override fun invoke(channelId: String): NotificationChannelCompat.Builder = when (kind) {
        3 -> controller.buildChannelManual(channelId, NotificationChannels.callChannelSpec.value)
        else -> throw IllegalStateException("Unknown ringtone action kind $kind")
    }
}
