package listeners

import android.text.Editable
import android.text.TextWatcher
import com.telvafen.syronor.chats.ChatFragment

/**
 * Watches the chat screen's message input ([kind] 3): each change of the text becomes the
 * screen's draft text, which shows the send or the record button.
 */
class MessageTextWatcher(val fragment: ChatFragment, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.composer.draftText.onNext(s?.toString().orEmpty())
    }
}
