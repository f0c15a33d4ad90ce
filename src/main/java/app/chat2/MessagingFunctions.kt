/*
 * One class that is both an RxJava Predicate and a Function. The companion holds 30 shared
 * instances, cases 0 to 29, each fixed to a single case. apply handles the mapper cases and test
 * handles the filter cases; any case not listed in a method's branches falls into that method's
 * else branch. Each branch casts its input to the type it expects, so a stream of another type
 * throws ClassCastException.
 */
package app.chat2

import android.net.Uri
import android.util.Size
import app.assistant.ForegroundState
import app.dialog.SmsDialogArgs
import app.dialog.SmsDialogParams
import app.navigation.ChatSelection
import app.util.ChatInfoMapper
import com.telvafen.syronor.chats.sms.CreateSmsBinder
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

class MessagingFunctions(private val case: Int) : Predicate<Any>, Function<Any, Any> {
    companion object {
        /**
         * Passes only BACKGROUND states. ChatDraftsService uses it to decide when to save drafts.
         */
        val BACKGROUND_STATE_FILTER = MessagingFunctions(0)
        val PARAMS_NOT_EMPTY_FILTER = MessagingFunctions(1)
        val SMS_PARAMS_MAPPER = MessagingFunctions(2)
        val BOOLEAN_VALUE_FILTER = MessagingFunctions(3)
        val PARAMS_WITH_SENDER_MAPPER = MessagingFunctions(4)
        val NON_EMPTY_LIST_FILTER = MessagingFunctions(5)
        val BOOLEAN_IDENTITY_FILTER = MessagingFunctions(6)
        val NON_EMPTY_STRING_FILTER = MessagingFunctions(7)
        val NON_EMPTY_PAIR_LIST_FILTER = MessagingFunctions(8)
        val PAIR_WITH_FALSE_MAPPER = MessagingFunctions(9)
        val URI_TO_PAIR_MAPPER = MessagingFunctions(10)
        val OPTIONAL_PRESENT_MAPPER = MessagingFunctions(11)
        val NEGATE_MAPPER = MessagingFunctions(12)
        val LIST_TO_PAIR_MAPPER = MessagingFunctions(13)
        val OPTIONAL_PRESENT_FILTER = MessagingFunctions(14)
        val OPTIONAL_TO_GROUP_MAPPER = MessagingFunctions(15)
        val BOOLEAN_UNBOX_FILTER = MessagingFunctions(16)
        val TO_UNIT_MAPPER = MessagingFunctions(17)
        val NEW_STATE_MAPPER = MessagingFunctions(18)
        val CHATS_UPDATED_MAPPER = MessagingFunctions(19)
        val CONVERSATION_UPDATED_MAPPER = MessagingFunctions(20)
        val CHAT_INFO_MAPPER = MessagingFunctions(21)
        val DIFFERENT_BOOLEANS_FILTER = MessagingFunctions(22)
        val CONSUME_UNIT_MAPPER = MessagingFunctions(23)
        val LIST_BOOL_MAPPER = MessagingFunctions(24)
        val LIST_BOOL_UNIT_MAPPER = MessagingFunctions(25)
        val NON_EMPTY_LIST_FILTER_2 = MessagingFunctions(26)
        val PREFETCHED_MAPPER = MessagingFunctions(27)
        val HISTORY_MAPPER = MessagingFunctions(28)
        val SIZE_FILTER = MessagingFunctions(29)
    }

    override fun apply(t: Any): Any {
        return when (case) {
            2 -> { // SMS_PARAMS_MAPPER
                CreateSmsBinder.Params(t as String, "")
            }
            4 -> { // PARAMS_WITH_SENDER_MAPPER
                // The pair's first value is the number and its second is the text. Number.toInt
                // accepts Int or Long values.
                val (number, text) = t as Pair<*, *>
                SmsDialogParams(text as String, (number as Number).toInt(), 4)
            }
            7 -> { // NON_EMPTY_STRING_FILTER
                (t as String).isNotEmpty()
            }
            9 -> // PAIR_WITH_FALSE_MAPPER
                Pair(t as List<*>, false)
            10 -> { // URI_TO_PAIR_MAPPER
                val uri = t as Uri
                Pair(listOf(uri), true)
            }
            11 -> // OPTIONAL_PRESENT_MAPPER
                (t as Optional<*>).isPresent
            12 -> // NEGATE_MAPPER
                !(t as Boolean)
            13 -> { // LIST_TO_PAIR_MAPPER
                Pair(TypeMarker, t as List<*>)
            }
            15 -> // OPTIONAL_TO_GROUP_MAPPER
                ShownChat(((t as Optional<*>).get() as ChatSelection).chat)
            17 -> // TO_UNIT_MAPPER
                Unit
            18 -> // NEW_STATE_MAPPER
                CapabilitiesPresent()
            19 -> // CHATS_UPDATED_MAPPER
                ChatsUpdated(t as ChatsUpdate)
            20 -> // CONVERSATION_UPDATED_MAPPER
                ConversationUpdated(t as ConversationUpdate)
            21 -> // CHAT_INFO_MAPPER
                ChatInfoMapper.fromChat(t as ChatInfo)
            23 -> // CONSUME_UNIT_MAPPER
                Unit
            24 -> { // LIST_BOOL_MAPPER
                val page = t as MessagePage
                // Carries the page's messages and its hasMore flag into a MessagePageLoaded event.
                MessagePageLoaded(page.messages, page.hasMore)
            }
            25 -> { // LIST_BOOL_UNIT_MAPPER
                val page = t as MessagePage
                // Replaces the shown messages with the page's messages, passing an empty second
                // list.
                MessagesReplaced(page.messages, emptyList(), page.hasMore)
            }
            27 -> // PREFETCHED_MAPPER
                MarkedAsUnreadOperator(t as List<*>)
            else -> // HISTORY_MAPPER
                HistoryRequest.History
        }
    }

    override fun test(t: Any): Boolean {
        return when (case) {
            0 -> // BACKGROUND_STATE_FILTER
                t == ForegroundState.BACKGROUND
            1 -> // PARAMS_NOT_EMPTY_FILTER
                (t as SmsDialogArgs).conversationId > 0
            3 -> // BOOLEAN_VALUE_FILTER
                t as Boolean
            // Cases 5 and 26 share this check, so both instances pass only non-empty lists.
            5, 26 -> // NON_EMPTY_LIST_FILTER, NON_EMPTY_LIST_FILTER_2
                (t as List<Any?>).isNotEmpty()
            6 -> // BOOLEAN_IDENTITY_FILTER
                t as Boolean
            8 -> { // NON_EMPTY_PAIR_LIST_FILTER
                ((t as Pair<*, *>).first as List<*>).isNotEmpty()
            }
            14 -> { // OPTIONAL_PRESENT_FILTER
                (t as Optional<*>).isPresent
            }
            16 -> // BOOLEAN_UNBOX_FILTER
                t as Boolean
            22 -> { // DIFFERENT_BOOLEANS_FILTER
                val (first, second) = t as Pair<*, *>
                // The pair is compared with equals. For example, (true, false) passes and (true,
                // true) is dropped.
                first != second
            }
            else -> { // SIZE_FILTER
                val size = t as Size
                // Both dimensions must be positive. For example, 0 by 100 is rejected.
                size.width > 0 && size.height > 0
            }
        }
    }
}
