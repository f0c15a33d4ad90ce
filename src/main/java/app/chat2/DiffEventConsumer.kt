package app.chat2

import com.telvafen.syronor.chats.ChatFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Peeks at the chat screen's loads, [kind] choosing what it does with a value: 22 the shown
 * messages changed (the unread counter is counted again), 24 the number to call the chat on was
 * found (it is called, under the chat's title), 25 and 26 the audio or video call could
 * not be prepared (the error goes to the screen's error stream).
 */
class DiffEventConsumer(private val fragment: ChatFragment, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            22 -> ChatFragment.updateUnreadCounter(fragment)
            24 -> {
                val number = when (value) {
                    is CharSequence -> value.toString()
                    is List<*> -> value.firstOrNull()?.toString()
                    else -> null
                }
                if (!number.isNullOrEmpty()) {
                    ChatFragmentConsumer(fragment, 24).accept(Pair(number, fragment.binding.titleView.text.toString()))
                }
            }
            else -> if (value is Throwable) fragment.viewModel.errors.onNext(value)
        }
    }
}
