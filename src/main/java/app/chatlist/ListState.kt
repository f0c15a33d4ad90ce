package app.chatlist

import com.telvafen.util.asserts.Asserts

import java.util.LinkedHashMap

/**
 * Per-pager scratch state: an insertion-ordered map and a counter, both starting empty and zero.
 */
class ListState(
    val asserts: Asserts,
) {
    val cache = LinkedHashMap<Any?, Any?>()
    var counter = 0

    /** The counter, as the history pager counts its loads by it. */
    var allHistoryLoaded: Int
        get() = counter
        set(value) {
            counter = value
        }
}
