package app.callhistory

import io.reactivex.rxjava3.functions.Function

/** Combiners of the call history list's per-row streams. */
object CallHistoryRowCombiners {
    /** The latest value of every row, in row order, as a list (for combineLatest). */
    @JvmField
    val ARRAY_TO_LIST: Function<Array<Any>, List<CallHistoryListItem>> =
        Function { values -> values.map { it as CallHistoryListItem } }
}
