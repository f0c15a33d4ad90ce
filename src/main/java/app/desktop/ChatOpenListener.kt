package app.desktop

import com.telvafen.syronor.contacts.badge.ContactBadgeFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hears how opening a chat from the contact badge went, picked by kind: 1 gets the failure of
 * creating the conversation and hands it to the badge screen's error handling.
 */
class ChatOpenListener(
    private val fragment: ContactBadgeFragment,
    private val kind: Int,
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (kind) {
            1 -> fragment.onError(error)
            else -> throw IllegalArgumentException("ChatOpenListener kind $kind")
        }
    }
}
