/*
 * Applies a transform to a chat and flags the shared BooleanRef when it yields a replacement. A
 * null result keeps the original chat; the flag is only ever set here, never cleared.
 */
package app.chatlist

import app.chat2.ChatInfo
import java.util.function.UnaryOperator
import kotlin.jvm.internal.Ref

internal class ChatUpdateOperator(
    val transform: (ChatInfo) -> ChatInfo?,
    val changed: Ref.BooleanRef
) : UnaryOperator<ChatInfo> {
    override fun apply(chat: ChatInfo) : ChatInfo {
        val updated = transform(chat)
        if (updated != null) changed.element = true
        return updated ?: chat
    }
}
