package app.chat2

import app.chat.upload.MessageId
import com.telvafen.myphone.proto.ChatRecipientRef
import com.telvafen.syronor.chats.DeliveryStatus

/** Reads the delivery state of a chat message for one recipient. */
object ChatRecipientMapper {
    @JvmStatic
    fun deliveryStatusOf(r: ChatRecipientRef): DeliveryStatus = DeliveryStatus.of(r)

    /** The session's first state starts the initial page; its value is not used. */
    @JvmField
    val INITIAL_PAGE_MAPPER = io.reactivex.rxjava3.functions.Function<Any, Any> { Unit }
}

/**
 * A reception state under the names that the message-status stream gives it (the trailing vararg
 * only keeps a positional call on the constructor).
 */
fun ReceptionInfo(recipient: Int, status: DeliveryStatus, vararg none: Unit): ReceptionInfo =
    ReceptionInfo(recipient, status)

/**
 * A reception update for the messages with the given ids; the server's status notification names
 * no profile, so the ids carry an empty profile guid.
 */
fun ReceptionUpdate(guids: Set<Int>, info: ReceptionInfo, vararg none: Unit): ReceptionUpdate =
    ReceptionUpdate(guids.mapTo(LinkedHashSet()) { MessageId("", it) }, info)
