package listeners

import android.view.View
import com.telvafen.syronor.chats.ChatFragment

/**
 * The chat screen's click listeners, [kind] choosing which: 12 the emoji button, which shows the
 * emoji picker, or hides it when shown.
 */
class FragmentClickListener(val kind: Int, val fragment: ChatFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val visible = fragment.viewModel.emojiState.visible
        visible.onNext(visible.value != true)
    }
}
