package app.conference

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Carries a value on when something happens, picked by [kind]: 10 passes the contact editor's
 * save request ([value]) on once for each change of the contacts repository (MultiHandler, arm 18),
 * so the request is made again against the changed state. [owner] is the editor it belongs to.
 */
class Relay(val owner: Any?, val kind: Int, val value: Any?) : Function<Any, Observable<Any>> {

    override fun apply(change: Any): Observable<Any> = when (kind) {
        10 -> Observable.just(value as Any)
        else -> throw IllegalStateException("Unknown relay kind $kind")
    }
}
