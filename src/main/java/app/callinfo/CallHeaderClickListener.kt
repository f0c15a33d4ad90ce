package app.callinfo

import android.view.View
import app.chat.ui.ChatMessageHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The call header's clicks, by mode: 0 the add button (its clicks go out through the holder's
 * listView/chatView stream), 1 the header of a call that has not started (through its
 * progressBar/progressIndicator stream).
 */
class CallHeaderClickListener(private val holder: ChatMessageHolder, private val mode: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        val clicks = (if (mode == 0) holder.listView else holder.progressBar) as PublishSubject<Any>
        clicks.onNext(Unit)
    }
}
