package app.desktop

import android.net.Uri
import app.chat2.ChatPayload
import app.chat2.ReplyMessage
import app.chat2.ReplyWithFile
import com.telvafen.syronor.chats.ChatFragment
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/**
 * Sends a finished voice note (kind 12): the recorded file's uri goes to the chat of [fragment] as
 * a file without text, replying to the message that [payload] quotes, if any; true once scheduled.
 */
class PayloadFunction(private val payload: ChatPayload?, private val kind: Int, private val fragment: ChatFragment) :
    Function<Any, MaybeSource<Any>> {

    override fun apply(value: Any): MaybeSource<Any> =
        when (kind) {
            12 -> {
                val replyId = when (payload) {
                    is ReplyMessage -> payload.msgId
                    is ReplyWithFile -> payload.reply.msgId
                    else -> -1
                }
                fragment.sendFiles(listOf(value as Uri), "", replyId, true).map<Any> { it }.toMaybe()
            }
            else -> throw IllegalStateException("Unknown payload function $kind")
        }
}
