/*
 * Brings an existing notification channel in line with required settings by applying corrections
 * to a builder and building a new channel only when something differs. Both functions return null
 * when nothing needs changing, so a non-null result marks an update.
 */
package app.notification

import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.ringtone.RingerMode
import app.notifications.ChannelLog as logger
import app.notifications.NotificationChannels
import app.notifications.NotificationChannels.Companion.channelAudioAttributes
import app.shared.importanceName

internal fun NotificationChannelCompat.Builder.configureRingtone(
    oldChannel: NotificationChannelCompat,
    sound: Uri
): NotificationChannelCompat? {
    // Uri equality decides here; a matching sound leaves the builder untouched and falls through
    // to the null return.
    if (oldChannel.sound == sound) {
        logger.v { "modify - the ringtone \"$sound\" is already set for the `${oldChannel.id}` channel" }
    } else {
        logger.v { "modify - set new ringtone \"$sound\"" }
        setSound(sound, channelAudioAttributes.value)
        return build()
    }

    return null
}

internal fun NotificationChannels.configureChannel(
    builder: NotificationChannelCompat.Builder,
    channel: NotificationChannelCompat
): NotificationChannelCompat? {
    // Only HIGH and MAX pass; any lower level, such as DEFAULT, is raised to HIGH.
    if (channel.importance != NotificationManagerCompat.IMPORTANCE_HIGH &&
        channel.importance != NotificationManagerCompat.IMPORTANCE_MAX
    ) {
        logger.e { "channel ${channel.id} must have at least high importance, current is ${channel.importance.importanceName()}" }
        builder.setImportance(NotificationManagerCompat.IMPORTANCE_HIGH)
    }

    // Repeats the importance check so that a raised importance alone still forces a rebuild.
    var updateRequired = channel.importance != NotificationManagerCompat.IMPORTANCE_HIGH &&
        channel.importance != NotificationManagerCompat.IMPORTANCE_MAX

    // Any name or description differing from the currently resolved string triggers a rebuild.
    val newChannelName = IncomingCallChannelTexts.get().channelNameRes
    val name = context.getString(newChannelName)
    if (channel.name != name) {
        logger.e { "channel ${channel.id} has the wrong name - \"${channel.name}\"" }
        builder.setName(name)
        updateRequired = true
    }

    val newChannelDescription = IncomingCallChannelTexts.get().channelDescriptionRes
    val description = context.getString(newChannelDescription)
    if (channel.description != description) {
        logger.e { "channel ${channel.id} has the wrong description - \"${channel.description}\"" }
        builder.setDescription(description)
        updateRequired = true
    }

    // Tcx clears an existing sound, while System sets the default ringtone only when the channel
    // has none, so a sound already present under System is kept.
    if (ringtoneType == RingerMode.Tcx && channel.sound != null) {
        logger.e { "remove sound - ringerMode `${ringtoneType}` is selected" }
        builder.setSound(null, null)
        updateRequired = true
    } else if (ringtoneType == RingerMode.System && channel.sound == null) {
        logger.e { "set default ringtone - ringerMode `${ringtoneType}` is selected" }
        builder.setSound(ringtoneService.getDefaultRingtoneUri(), channelAudioAttributes.value)
        updateRequired = true
    }

    // Vibration is only switched off for Tcx; no mode turns it back on here.
    if (ringtoneType == RingerMode.Tcx && channel.shouldVibrate()) {
        logger.e { "remove vibration - ringerMode `${ringtoneType}` is selected" }
        builder.setVibrationEnabled(false)
        updateRequired = true
    }

    // Null means every check matched, so no channel is built.
    return when {
        updateRequired -> builder.build()
        else -> null
    }
}
