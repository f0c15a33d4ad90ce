/*
 * Receives one value per index for the chat fragment and turns it into a fragment signal. Index 0
 * takes a Boolean; any other index takes a list of URIs.
 */
package app.chat2

import com.telvafen.syronor.chats.ChatFragment

internal class ChatFragmentCallback(val fragment: ChatFragment, val index: Int) : e.b_2<Any?> {
    override fun b(value: Any?) {
        when(this.index) {
            0 -> {
                // The value must be a Boolean here, or the cast throws; false emits nothing.
                if (value as Boolean) {
                    this.fragment.refreshSubject.onNext(Unit)
                }
            }
            else -> {
                val uriList = value as List<*>
                // An empty list emits nothing, so uriSubject only sees lists with at least one
                // URI.
                if (uriList.isNotEmpty()) {
                    this.fragment.uriSubject.onNext(uriList)
                }
            }
        }

    }
}
