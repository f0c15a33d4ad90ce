package na

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The call list's clicks: a row's click listener [select]s its call, and the dialer screen takes
 * [clicks] to make that call the current one.
 */
class CallListClickRelay {
    private val selected = PublishSubject.create<Any>()

    val clicks: Observable<Any> = selected

    fun select(call: Any) = selected.onNext(call)
}
