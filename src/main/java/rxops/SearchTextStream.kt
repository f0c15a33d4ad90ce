package rxops

import io.reactivex.rxjava3.core.Observable

/** The text typed into a list's search field, as it changes. */
typealias SearchTextStream = Observable<String>
