package app.chat2

import io.reactivex.rxjava3.core.Single
import app.chats.data.MyPhoneState
import app.session.ConnectedState
import com.telvafen.myphone.proto.ChatPartyInfo
import com.telvafen.myphone.proto.ChatRecipientRef
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.chats.DeliveryStatus
import java.util.Optional
import kotlin.NoWhenBranchMatchedException
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.core.Observable

class ChatFunction {
    companion object {
        val ITEM_0 = Function<MyPhoneState, Any> {
            it.systemParamsUpdates
        }
        val ITEM_1 = Function<ResponseSystemParameters, Boolean> {
            it.chatIsEnabled
        }
        val ITEM_2 = Function<List<*>, Boolean> { providers ->
            providers.isNotEmpty()
        }
        val ITEM_3 = Function<GenericMessage, Optional<*>> { response ->
            if (response.hasConversationInfo && response.conversationInfo.hasConversation) {
                Optional.of(response.conversationInfo.conversation)
            } else {
                Optional.empty<Any>()
            }
        }
        val ITEM_4 = Function<ConnectedState, Unit> { Unit }
        /**
         * Errors are turned into an error action instead of ending the stream.
         */
        val ITEM_5 = Function<Throwable, Any> { e ->
            Single.just(ShowErrorAction(e))
        }
        val ITEM_6 = Function<Throwable, Any> { e ->
            Single.just(ShowErrorAction(e))
        }

        // Offers attach and camera actions only while no audio or video recording is running
        val ITEM_7 = BiFunction<Boolean, Boolean, List<AttachmentType>> { isAudioRecording, isVideoRecording ->
            if (!isAudioRecording && !isVideoRecording) {
                listOf(AttachmentType.Attach, AttachmentType.OpenCamera)
            } else {
                emptyList()
            }
        }
        val ITEM_8 = Function<ConnectedState, Any> { connData ->
            Observable.empty<Any>()
        }
        val ITEM_9 = Function<String, Boolean> { it.isNotEmpty() }
        /**
         * Zero counts as valid; only negative values are rejected.
         */
        val ITEM_10 = Function<Int, Boolean> { it >= 0 }
        val ITEM_11 = Function<CharSequence, String> { it.toString().trim() }

        /** The selected message index as "a message is being edited" ([ITEM_10]; -1 means none). */
        val mapIndex: Function<Int, Boolean> get() = ITEM_10

        /** The draft text as "there is a draft" ([ITEM_9]). */
        val mapText: Function<String, Boolean> get() = ITEM_9

        /** The input's two flags side by side: (a message is being edited, there is a draft). */
        val combineStates = BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { editing, hasDraft -> Pair(editing, hasDraft) }

        /**
         * Passes only pairs whose text has a non-whitespace character, so "  " is dropped.
         */
        val TEST_11 = Predicate<Pair<CharSequence, *>> { !it.first.isBlank() }

        /**
         * Passes only submitted edits (the pair of the selected index and its text, as the chat
         * screen pushes them) whose text has a non-whitespace character.
         */
        val mapAction = Predicate<Any> { action -> !(action as Pair<*, *>).second.toString().isBlank() }

        /**
         * True for chats not tied to a queue, or queue chats that have been taken by an extension
         */
        fun hasValidParty(info: ChatPartyInfo): Boolean =
            info.queueNo.isEmpty() || info.takenBy.extNumber.isNotEmpty()

        /**
         * Read wins over any status, so a read recipient with status Failed still reports Read.
         */
        fun deliveryStatusOf(r: ChatRecipientRef): DeliveryStatus =
            if (r.isRead) {
                DeliveryStatus.Read
            } else if (r.hasStatus) {
                // Maps by ordinal position, so reordering the proto status enum changes the
                // result; an ordinal past 2 throws.
                when (r.status.ordinal) {
                    0 -> DeliveryStatus.Sent
                    1 -> DeliveryStatus.Delivered
                    2 -> DeliveryStatus.Failed
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                // No read flag and no status yields None rather than Sent.
                DeliveryStatus.None
            }
    }
}
