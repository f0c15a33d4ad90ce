package chat

import android.view.View
import com.telvafen.syronor.chats.ChatFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * The chat screen's side effects on values of its streams, [kind] choosing which: 1 an edit was
 * saved, 2 an upload started, 3 a voice note was recorded, 4 the input text changed, 5 the list
 * changed under the shown emoji picker, 6 the picker is closed, 7 an emoji was picked, 8 a message asks
 * for the picker, 9 the picker's message changed.
 */
class ChatFragmentSideEffect(private val fragment: ChatFragment, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        val viewModel = fragment.viewModel
        when (kind) {
            // The edit is done: the edit panel closes.
            1 -> viewModel.setPayload(null)
            // The picked file is on its way: the preview of it closes.
            2 -> fragment.clearImagePreview()
            // A recorded voice note waits in the preview until it is sent or thrown away.
            3 -> fragment.showInputPanels(true)
            // With text the send button shows, without it the record button.
            4 -> {
                val hasText = (value as? CharSequence)?.isNotEmpty() ?: false
                val binding = fragment.viewBinding ?: return
                binding.btnSend.visibility = if (hasText) View.VISIBLE else View.GONE
                binding.btnChatRecord.visibility = if (hasText) View.GONE else View.VISIBLE
            }
            // The list changed while the picker is shown (only then do values come): it stays
            // shown over the list.
            5 -> fragment.viewBinding?.emojiPicker?.visibility = View.VISIBLE
            // Only a shown picker is closed, so the picker's own closing does not come back here.
            6 -> {
                fragment.viewBinding?.emojiPicker?.visibility = View.GONE
                if (viewModel.emojiState.visible.value == true) viewModel.emojiState.visible.onNext(false)
            }
            7 -> {
                val messageId = viewModel.emojiState.selections.value ?: return
                viewModel.react(messageId, value.toString())
            }
            8 -> {
                val messageId = value as? Int ?: return
                viewModel.emojiState.selections.onNext(messageId)
                viewModel.emojiState.visible.onNext(true)
            }
            // The list keeps the message the picker belongs to in sight.
            else -> {
                val messageId = value as? Int ?: return
                val position = viewModel.messageList.items.indexOfFirst { it.id == messageId }
                if (position >= 0) {
                    fragment.viewBinding?.messagesList?.scrollToPosition(position)
                }
            }
        }
    }
}
