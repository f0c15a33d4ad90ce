/*
 * Renders one notification channel as readable text, or reapplies a preset to it, depending on
 * kind. For kind 0 it reads the channel through the notification manager and copies its settings
 * into an insertion-ordered map. It then joins the entries that pass ChannelEntryFunctions.FILTER
 * into a block headed by the id. Kind 1, kind 2 and any other value call applyPreset on the shared
 * NotificationChannels and return its result.
 */
package app.notifications

import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Lambda
import app.shared.importanceName

/** Describes a notification channel as text (kind 0) or applies a preset to it (other kinds). */
class ChannelDumpFunction(
    private val channels: NotificationChannels,
    private val kind: Int
) : Lambda<Any?>(1), (String) -> Any?
{
    override operator fun invoke(id: String): Any? = when (kind) {
        0 -> {
            // LinkedHashMap keeps insertion order, so fields print in the order they are put here.
            // An unknown id leaves the map empty, and the output is then just the header with a
            // null id and the closing brace.
            val map = LinkedHashMap<String, String?>()
            val channel = channels.notificationManager.getNotificationChannelCompat(id)
            if (channel != null) {
                map["id"] = channel.id
                map["name"] = channel.name.toString()
                map["description"] = channel.description
                map["importance"] = channel.importance.importanceName()
                map["sound"] = channel.sound.toString()
                map["audioAttributes"] = channel.audioAttributes.toString()
                map["shouldVibrate"] = channel.shouldVibrate().toString()
                map["vibrationPattern"] = channel.vibrationPattern?.toList().toString()
                map["group"] = channel.group
                map["parentChannelId"] = channel.parentChannelId
                map["conversationId"] = channel.conversationId
                map["isImportantConversation"] = channel.isImportantConversation.toString()
                map["shouldShowLights"] = channel.shouldShowLights().toString()
                // toHexString prints the int as unsigned hex without padding: 0xFFFF0000 gives
                // "#FFFF0000", while 0 gives "#0".
                map["lightColor"] = "#" + Integer.toHexString(channel.lightColor).uppercase(Locale.ROOT)
                val visibility = channel.lockscreenVisibility
                // -1, 0 and 1 are the platform's secret, private and public visibility values. Any
                // other value is shown with its raw number.
                map["lockscreenVisibility"] = when (visibility) {
                    -1 -> "SECRET"
                    0 -> "PRIVATE"
                    1 -> "PUBLIC"
                    else -> "UNKNOWN [$visibility]"
                }
                map["canBubble"] = channel.canBubble().toString()
                map["canBypassDnd"] = channel.canBypassDnd().toString()
                map["canShowBadge"] = channel.canShowBadge().toString()
            }
            val builder = StringBuilder(1024)
            map.entries.asSequence()
                .filter(ChannelEntryFunctions.FILTER)
                .joinTo(
                    builder, ",\n", "Channel `${map["id"]}` {\n", "\n}",
                    transform = ChannelEntryFunctions.FORMAT
                )
            builder.toString()
        }
        1 -> channels.applyPreset(id, ChannelPresets.defaultParams())
        2 -> with(channels) {
            // Kind 2 picks the preset by the channels' strategy: FIXED uses the default params,
            // and VARIABLE uses the current value of ringingParams.
            val defaultParams = when (defaultPresetStrategy) {
                DefaultPresetStrategy.FIXED -> ChannelPresets.defaultParams()
                DefaultPresetStrategy.VARIABLE -> NotificationChannels.ringingParams.value
            }
            applyPreset(id, defaultParams)
        }
        else -> channels.applyPreset(id, ChannelPresets.defaultParams())
    }
}
