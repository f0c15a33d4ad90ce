package app.bitmap

import io.reactivex.rxjava3.core.SingleSource

/**
 * Loads pictures through a [store] looked up by key; an empty query is answered without asking
 * the store (ErrorHandlerReference's case 7).
 */
class BitmapRaceLoader(val store: Store) {

    /** Where pictures are found by their key. */
    fun interface Store {
        fun find(key: Any?): SingleSource<*>
    }
}
