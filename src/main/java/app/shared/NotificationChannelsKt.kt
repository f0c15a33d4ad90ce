/*
 * Names notification importance values for display and copies a NotificationChannelCompat's
 * settings into a new builder under another channel id.
 */
@file:JvmName("NotificationChannelsKt")

package app.shared

import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import util.StringFormatter

/**
 * The name of a NotificationManager importance; any other value is shown as UNKNOWN with the number.
 */
fun Int.importanceName(): String = when (this) {
    NotificationManager.IMPORTANCE_NONE -> "NONE"
    NotificationManager.IMPORTANCE_MIN -> "MIN"
    NotificationManager.IMPORTANCE_LOW -> "LOW"
    NotificationManager.IMPORTANCE_DEFAULT -> "DEFAULT"
    NotificationManager.IMPORTANCE_HIGH -> "HIGH"
    NotificationManager.IMPORTANCE_MAX -> "MAX"
    NotificationManager.IMPORTANCE_UNSPECIFIED -> "UNSPECIFIED"
    else -> StringFormatter.format("UNKNOWN [", this, "]")
}

fun NotificationChannelCompat.toNotificationChannel(channelId: String): NotificationChannelCompat.Builder {
    // Importance comes from the source channel; only the id differs.
    val cb = NotificationChannelCompat.Builder(channelId, importance)
    cb.channelSpec.run {
        name = this@toNotificationChannel.name
        description = this@toNotificationChannel.description
        group = this@toNotificationChannel.group
        lightColor = this@toNotificationChannel.lightColor
    }
    // Sound and audio attributes are copied together through one setSound call.
    cb.setSound(soundUri, audioAttributes)
    cb.channelSpec.run {
        showBadge = this@toNotificationChannel.showBadge
        bypassDnd = this@toNotificationChannel.bypassDnd
        enableVibration = this@toNotificationChannel.enableVibration
    }
    // Read into a local first, because inside channelSpec.run the bare name would resolve to the
    // spec's own property.
    val vibrationPattern = vibrationPattern
    cb.channelSpec.run {
        // This replaces the enableVibration copied above: vibration is on only when a non-empty
        // pattern exists, so a null or empty pattern turns it off.
        enableVibration = vibrationPattern != null && vibrationPattern.isNotEmpty()
        this.vibrationPattern = vibrationPattern
    }
    val parentChannelId = parentChannelId
    val conversationId = conversationId
    // Conversation links are copied only when both ids are present and the device runs Android R
    // (API 30) or later.
    if (parentChannelId != null && conversationId != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        cb.channelSpec.run {
            this.parentChannelId = parentChannelId
            this.conversationId = conversationId
        }
    }
    return cb
}
