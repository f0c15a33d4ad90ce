@file:JvmName("NotificationChannelsKt")

package app.shared

import android.os.Build
import androidx.core.app.NotificationChannelCompat.Builder as ChannelBuilder
import androidx.core.app.NotificationChannelCompat as ChannelSpec
import util.StringFormatter

/**
 * The numbers match the NotificationManager importance constants; any other value is shown as
 * UNKNOWN with the number.
 */
fun Int.importanceName(): String = when (this) {
    0 -> "NONE"
    1 -> "MIN"
    2 -> "LOW"
    3 -> "DEFAULT"
    4 -> "HIGH"
    5 -> "MAX"
    -1000 -> "UNSPECIFIED"
    else -> StringFormatter.format("UNKNOWN [", this, "]")
}

fun ChannelSpec.toNotificationChannel(channelId: String): ChannelBuilder {
    val cb = ChannelBuilder(channelId, importance)
    cb.channelSpec.run {
        name = this@toNotificationChannel.name
        description = this@toNotificationChannel.description
        group = this@toNotificationChannel.group
        lightColor = this@toNotificationChannel.lightColor
    }
    cb.setSound(soundUri, audioAttributes)
    cb.channelSpec.run {
        showBadge = this@toNotificationChannel.showBadge
        bypassDnd = this@toNotificationChannel.bypassDnd
        // The vibration flag copied here is overwritten just below by whether the pattern is
        // non-empty.
        enableVibration = this@toNotificationChannel.enableVibration
    }
    val vibrationPattern = vibrationPattern
    cb.channelSpec.run {
        // An empty or null pattern turns vibration off.
        enableVibration = vibrationPattern != null && vibrationPattern.isNotEmpty()
        this.vibrationPattern = vibrationPattern
    }
    val parentChannelId = parentChannelId
    val conversationId = conversationId
    // The conversation parent is set only on Android R and newer and only when both ids are
    // present.
    if (parentChannelId != null && conversationId != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        cb.channelSpec.run {
            this.parentChannelId = parentChannelId
            this.conversationId = conversationId
        }
    }
    return cb
}
