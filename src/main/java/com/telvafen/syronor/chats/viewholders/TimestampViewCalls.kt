package com.telvafen.syronor.chats.viewholders

import com.telvafen.syronor.chats.DeliveryStatus
import com.telvafen.syronor.chats.widget.ChatMessageTimestampView
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

// The message rows' calls on a message's timestamp line, in the setter form they make them by.

/** Shows [time] as the message's time of day, in the short form of the user's locale. */
fun ChatMessageTimestampView.setTimestamp(time: ZonedDateTime) {
    timestamp = time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
}

/** Shows the message's delivery status icon. */
fun ChatMessageTimestampView.setDeliveryStatus(status: DeliveryStatus) {
    deliveryStatus = status
}

/** Shows the reactions' text (hidden when empty). */
fun ChatMessageTimestampView.setReactions(text: String) {
    reactions = text
}
