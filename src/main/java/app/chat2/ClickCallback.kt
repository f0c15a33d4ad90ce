package app.chat2

import android.view.View

/**
 * A conversation row's click, handed to the adapter's streams; [kind] names the source:
 * 0 a tap on a message, 1 a tap on a video, 2 a tap on a phone number in a message's text.
 */
class ClickCallback(private val adapter: ChatAdapter, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            1 -> adapter.mediaRelay.onNext(value ?: return)
            else -> adapter.clickRelay.onNext(value ?: return)
        }
    }

    /** A tap on [view] of [item]; [fromCaption] tells a tap on the caption from one on the bubble. */
    operator fun invoke(item: ChatEntryBase, view: View, fromCaption: Boolean) {
        adapter.clickRelay.onNext(Triple(item, view, fromCaption))
    }
}
