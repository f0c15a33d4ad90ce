package app.car

import app.callhistory.CallHistoryType
import com.telvafen.syronor.callhistory.CallHistoryManager

/**
 * One page of the call history as the car screens ask for it: [count] records of kind [type]
 * from [offset], matching [search] (empty for no filter). CallHistoryManager's page load does the
 * work.
 */
internal fun CallHistoryManager.load(type: CallHistoryType, offset: Int, count: Int, search: String) =
    loadPage(type, count, offset, search)
