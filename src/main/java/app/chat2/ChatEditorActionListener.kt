/*
 * Forwards the soft keyboard's send action from a chat input field to the fragment's sendRelay as
 * a Unit signal.
 */
package app.chat2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.telvafen.syronor.chats.ChatFragment

internal class ChatEditorActionListener(val fragment: ChatFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // True marks send as handled; any other action returns false, so the view keeps its
        // default handling.
        return if(actionId == EditorInfo.IME_ACTION_SEND) {
            fragment.sendRelay.onNext(Unit)
            true
        }
        else false
    }
}
