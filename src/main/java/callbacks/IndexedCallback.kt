package callbacks

import com.telvafen.syronor.contacts.ContactList
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a position picked in a list of choices to the choice, by [kind]. Kind 7: the position of
 * the contact list's filter spinner to that filter (the first filter when the position is out of
 * range). Kind 12: a request of the audio player's HTTP source to its call (see the arm).
 */
class IndexedCallback(private val kind: Int, private val target: Any) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (kind) {
            7 -> (target as ContactList).filterAt((value as Number).toInt())
            // Kind 12: a request of the audio player's HTTP source as a call on the current
            // client of the download client [target], so a new login's client is used at once.
            12 -> (target as app.session.DownloadClient).client().newCall(value as okhttp3.Request)
            else -> throw IllegalStateException("Unknown callback kind $kind")
        }
    }
}
