package chat

import com.telvafen.syronor.chats.sms.CreateSmsBinder
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/**
 * The chat screen's stateless mappers and filters, one class for all, [kind] choosing which:
 * the named constants below are the instances the screen uses.
 */
class ChatFragmentFunctions private constructor(private val kind: Int) :
    Function<Any, Any>, Predicate<Any>, (Any) -> Any {

    override fun invoke(value: Any): Any = apply(value)

    override fun apply(value: Any): Any = when (kind) {
        // A number picked from the chat's menu becomes a request to start an SMS chat with it.
        SMS_REQUEST_KIND -> CreateSmsBinder.Params(value as String, "")
        // The input panel tells apart an empty input from one with text.
        INPUT_STATE_KIND -> (value as CharSequence).isNotBlank()
        // Picked files and camera shots both come as a list of uris with whether the camera
        // made them.
        ATTACHMENT_RESULT_KIND -> (if (value is List<*>) value else listOf(value)) to false
        ATTACHMENT_REQUEST_KIND -> (if (value is List<*>) value else listOf(value)) to true
        // A player switched to or from full screen, told as a flag or an optional player.
        FULLSCREEN_KIND -> isOn(value)
        // The emoji picker closed: true when it is no longer shown.
        EMOJI_CLOSED_KIND -> !isOn(value)
        else -> value
    }

    override fun test(value: Any): Boolean = when (kind) {
        NON_EMPTY_KIND -> (value as Collection<*>).isNotEmpty()
        ATTACHMENT_FILTER_KIND -> ((value as Pair<*, *>).first as Collection<*>).isNotEmpty()
        // A denied permission (false) or an empty answer lets no attach click through.
        else -> isOn(value)
    }

    private fun isOn(value: Any?): Boolean = when (value) {
        is Boolean -> value
        is Optional<*> -> value.isPresent
        null -> false
        else -> true
    }

    companion object {
        private const val SMS_REQUEST_KIND = 0
        private const val NON_EMPTY_KIND = 1
        private const val ATTACH_FILTER_KIND = 2
        private const val INPUT_STATE_KIND = 3
        private const val ATTACHMENT_FILTER_KIND = 4
        private const val ATTACHMENT_RESULT_KIND = 5
        private const val ATTACHMENT_REQUEST_KIND = 6
        private const val CHAT_LIST_KIND = 7
        private const val FULLSCREEN_KIND = 8
        private const val EMOJI_CLOSED_KIND = 9

        @JvmField val SMS_REQUEST = ChatFragmentFunctions(SMS_REQUEST_KIND)
        @JvmField val NON_EMPTY = ChatFragmentFunctions(NON_EMPTY_KIND)
        @JvmField val ATTACH_FILTER = ChatFragmentFunctions(ATTACH_FILTER_KIND)
        @JvmField val INPUT_STATE = ChatFragmentFunctions(INPUT_STATE_KIND)
        @JvmField val ATTACHMENT_FILTER = ChatFragmentFunctions(ATTACHMENT_FILTER_KIND)
        @JvmField val ATTACHMENT_RESULT = ChatFragmentFunctions(ATTACHMENT_RESULT_KIND)
        @JvmField val ATTACHMENT_REQUEST = ChatFragmentFunctions(ATTACHMENT_REQUEST_KIND)
        /** The chats a dialog's answer is about pass as they are. */
        @JvmField val CHAT_LIST = ChatFragmentFunctions(CHAT_LIST_KIND)
        @JvmField val FULLSCREEN = ChatFragmentFunctions(FULLSCREEN_KIND)
        @JvmField val EMOJI_CLOSED = ChatFragmentFunctions(EMOJI_CLOSED_KIND)
    }
}
