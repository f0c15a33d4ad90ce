package app.notification

import app.notifications.ChannelConfig
import app.notifications.NotificationChannels

/**
 * The name and description that the incoming-call channel must carry, taken from the call
 * channel's preset; configureChannel renames a channel whose text differs.
 */
object IncomingCallChannelTexts {

    class ChannelTexts(val channelNameRes: Int, val channelDescriptionRes: Int)

    fun get(): ChannelTexts {
        val config: ChannelConfig = NotificationChannels.callChannelSpec.value
        return ChannelTexts(config.nameRes, config.descriptionRes)
    }
}
