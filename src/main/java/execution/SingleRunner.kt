package execution

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import pending.PendingResult

/** Runs one request through its work function each time the returned result is subscribed. */
class SingleRunner(private val work: Function<Any, Observable<Any>>) {

    fun run(request: Any): PendingResult = PendingResult(Observable.defer { work.apply(request) })
}
