package com.telvafen.syronor.callhistory

import app.callhistory.CallHistoryType
import io.reactivex.rxjava3.core.Observable

/**
 * Loads call history of one [CallHistoryType] for a queue: at most [limit] records within [range]
 * for the queue [extension], loaded again on each [updates] item.
 */
interface CallHistoryProvider {
    fun load(type: CallHistoryType, limit: Int, range: Any?, updates: Observable<Any>, extension: String): Observable<*>
}
