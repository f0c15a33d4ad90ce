package calls

import app.call2.CallConnection
import app.call2.CallManager
import io.reactivex.rxjava3.core.Observable

/** The call service the current-call view model works with: the app's call manager. */
typealias CallServiceImpl = CallManager

/**
 * The calls now listed, as the current-call step (CurrentCallStreamFunction kind 3) takes them
 * before it makes a call the current one.
 */
val CallManager.listedCalls: Observable<List<CallConnection>> get() = callList
