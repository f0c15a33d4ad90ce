package core

import androidx.activity.OnBackPressedCallback
import com.telvafen.syronor.chats.ChatFragment
import java.util.Optional

/**
 * The chat screen's back handler, enabled while the fullscreen player or the emoji picker is
 * shown ([kind] 1): back closes the picker first, else the fullscreen player.
 */
class ChatBackPressedCallback(val kind: Int, val fragment: ChatFragment) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        val binding = fragment.viewBinding ?: return
        if (binding.emojiPicker.visibility == android.view.View.VISIBLE) {
            binding.emojiPicker.visibility = android.view.View.GONE
            fragment.viewModel.emojiState.visible.onNext(false)
            return
        }
        fragment.chatMediaViewModel.player.playerSubject.onNext(Optional.empty<Any>())
    }
}
